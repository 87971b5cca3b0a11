/*
 * Writes a Joda DateTime as an ISO-8601 string with milliseconds and zone offset through
 * ISODateTimeFormat.dateTime; a null value is written as JSON null.
 */
package com.appdynamics.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

public class JodaDateTimeSerializer extends JsonSerializer<DateTime> {

	@Override
	public void serialize(DateTime value, JsonGenerator gen,
						SerializerProvider serializers) throws IOException {
			gen.writeString((value != null) ? ISODateTimeFormat.dateTime()
								.print(value) : null);
	}

}
