/*
 * Turns the current token's text into a Joda DateTime with DateTime.parse, which reads ISO-8601.
 * Null or empty text yields null, and malformed text makes Joda throw.
 */
package com.appdynamics.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import org.joda.time.DateTime;

public class JodaDateTimeDeserializer extends JsonDeserializer<DateTime> {

	@Override
	public DateTime deserialize(JsonParser p, DeserializationContext ctxt)
						throws IOException {
		String str = p.getText();
		if(str!=null && str.length()!=0)
			return DateTime.parse(str);
		return null;
	}

}
