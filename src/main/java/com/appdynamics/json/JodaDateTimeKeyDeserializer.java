/*
 * Map-key counterpart of the DateTime deserializer: an ISO-8601 key string becomes a DateTime, and
 * a null or empty key yields null.
 */
package com.appdynamics.json;

import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.KeyDeserializer;

import java.io.IOException;

import org.joda.time.DateTime;

public class JodaDateTimeKeyDeserializer extends KeyDeserializer {

	@Override
	public Object deserializeKey(String s, DeserializationContext ctxt)
			throws IOException {
		if (s != null && !s.isEmpty())
			return DateTime.parse(s);
		return null;
	}

}
