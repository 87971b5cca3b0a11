/*
 * Checks the four Joda-Time helpers through EUMJacksonUtil. The serializer writes ISO text in UTC
 * with milliseconds. The deserializer reads that text back and treats an empty string as null. The
 * key deserializer parses ISO map keys. The seconds deserializer reads epoch seconds from a string
 * or a number. Parsed values are compared by getMillis, so their time zone does not matter.
 */
package com.appdynamics.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.appdynamics.eumcloud.util.json.EUMJacksonUtil;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

public class JodaDateTimeTest {

	/**
	 * Built in UTC, so the expected text ends in Z and has a zero millisecond part.
	 */
	static final DateTime TIME = new DateTime(2020, 1, 2, 3, 4, 5, DateTimeZone.UTC);

	static class Event {
		@JsonSerialize(using = JodaDateTimeSerializer.class)
		@JsonDeserialize(using = JodaDateTimeDeserializer.class)
		DateTime at;
		/**
		 * Only reading is customised here; the field is null in the serializer test and is left
		 * out.
		 */
		@JsonDeserialize(using = JodaDateTimeSecDeserializer.class)
		DateTime seconds;
		@JsonDeserialize(keyUsing = JodaDateTimeKeyDeserializer.class)
		Map<DateTime, Integer> counts;
	}

	@Test
	public void serializerWritesIsoText() {
		Event event = new Event();
		event.at = TIME;
		// seconds and counts are null and omitted, so only "at" appears.
		assertEquals("{\"at\":\"2020-01-02T03:04:05.000Z\"}", EUMJacksonUtil.serialize(event));
	}

	@Test
	public void deserializerReadsIsoTextAndEmptyAsNull() throws Exception {
		assertEquals(TIME.getMillis(), EUMJacksonUtil.parse(Event.class, "{'at':'2020-01-02T03:04:05.000Z'}").at.getMillis());
		assertNull(EUMJacksonUtil.parse(Event.class, "{'at':''}").at);
	}

	@Test
	public void keyDeserializerReadsIsoKeys() throws Exception {
		Event event = EUMJacksonUtil.parse(Event.class, "{'counts':{'2020-01-02T03:04:05.000Z':7}}");
		DateTime key = event.counts.keySet().iterator().next();
		assertEquals(TIME.getMillis(), key.getMillis());
		assertEquals(Integer.valueOf(7), event.counts.get(key));
	}

	@Test
	public void secDeserializerReadsEpochSecondsInUtc() throws Exception {
		// The same count, quoted or bare, must give the identical UTC instant.
		assertEquals("2020-09-13T12:26:40.000Z", EUMJacksonUtil.parse(Event.class, "{'seconds':'1600000000'}").seconds.toString());
		assertEquals("2020-09-13T12:26:40.000Z", EUMJacksonUtil.parse(Event.class, "{'seconds':1600000000}").seconds.toString());
		// An empty string gives null, just as the ISO deserializer does.
		assertNull(EUMJacksonUtil.parse(Event.class, "{'seconds':''}").seconds);
	}
}
