package com.appdynamics.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.DateTimeZone;

public class JodaDateTimeSecDeserializer extends JsonDeserializer<DateTime> {

	@Override
	public DateTime deserialize(JsonParser p, DeserializationContext ctxt)
						throws IOException {
		String str = p.getText();
		if (str != null && str.length() != 0) {
			// The text must be whole seconds since the epoch; a value like 1.5 throws
			// NumberFormatException.
			long epoch = Long.parseLong(str);
			// JodaTime assumes all timestamps in DateTime are in milliseconds
			// since epoch. So, we must convert the seconds into milliseconds
			return new DateTime(DateTimeConstants.MILLIS_PER_SECOND * epoch, DateTimeZone.UTC);
		}
		return null;
	}

}
