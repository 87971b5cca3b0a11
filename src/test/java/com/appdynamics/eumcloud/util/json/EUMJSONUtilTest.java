/*
 * Exercises EUMJSONUtil: writing an object to a string and to a caller's stream, reading objects
 * and arrays, wrapping Gson syntax errors in JSONParserException, and refusing parseArrayRequest.
 * The shared Item fixture gives a known two-field object, so its JSON can be compared character
 * for character.
 */
package com.appdynamics.eumcloud.util.json;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class EUMJSONUtilTest {

	static class Item {
		String name = "a";
		int count = 2;
	}

	@Test
	public void serializeReturnsJson() {
		// The expected text keeps field declaration order and has no whitespace.
		assertEquals("{\"name\":\"a\",\"count\":2}", EUMJSONUtil.serialize(new Item()));
	}

	@Test
	public void serializeToStreamFlushesAndLeavesItOpen() throws Exception {
		// A one-element array lets the anonymous subclass set a flag through a reference that
		// stays effectively final.
		final boolean[] closed = { false };
		ByteArrayOutputStream out = new ByteArrayOutputStream() {
			@Override
			public void close() {
				closed[0] = true;
			}
		};
		EUMJSONUtil.serialize(new Item(), out);
		assertEquals("{\"name\":\"a\",\"count\":2}", out.toString("UTF-8"));
		// serialize must leave the stream open because the caller owns it.
		assertFalse(closed[0]);
		out.reset();
		// The second write is checked on its own after reset; comparing raw bytes with the UTF-8
		// encoding of the accented character checks that the stream writer encodes as UTF-8.
		EUMJSONUtil.serialize("\u00e9", out);
		assertArrayEquals("\"\u00e9\"".getBytes("UTF-8"), out.toByteArray());
	}

	@Test
	public void parseRequestReadsObjectsAndArrays() throws Exception {
		Item item = EUMJSONUtil.parseRequest(Item.class, "{\"name\":\"b\",\"count\":5}");
		assertEquals("b", item.name);
		assertEquals(5, item.count);
		Integer[] numbers = EUMJSONUtil.parseRequest(Integer[].class, "[1,2,3]");
		assertArrayEquals(new Integer[] { 1, 2, 3 }, numbers);
	}

	@Test
	public void parseRequestWrapsGsonErrors() {
		try {
			// "many" cannot become the int count, and the test expects Gson's JsonSyntaxException
			// as the cause.
			EUMJSONUtil.parseRequest(Item.class, "{\"count\":\"many\"}");
			fail();
		} catch (JSONParserException e) {
			assertTrue(e.getCause() instanceof JsonSyntaxException);
		}
	}

	@Test(expected = UnsupportedOperationException.class)
	public void parseArrayRequestIsRefused() throws Exception {
		EUMJSONUtil.parseArrayRequest(Item.class, "[]");
	}
}
