/*
 * Pins EUMJacksonUtil's settings as the tests observe them. Output is built from fields of any
 * visibility, not from getters, and null fields are left out. A self-referencing object fails with
 * an unchecked exception. Parsing accepts single quotes, ignores unknown properties, and turns
 * unknown enum names into null. Truncated input raises JSONParserException.
 */
package com.appdynamics.eumcloud.util.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class EUMJacksonUtilTest {

	enum Color { RED }

	static class Item {
		private String name = "a";
		protected Integer count;
		Color color = Color.RED;

		/**
		 * Absent from the expected output, which shows that getters are not picked up.
		 */
		public String getExtra() {
			return "x";
		}
	}

	static class Loop {
		/**
		 * The field points back to its own object, so writing it would never end.
		 */
		Loop self = this;
	}

	@Test
	public void serializeWritesFieldsOnlyAndSkipsNulls() {
		assertEquals("{\"name\":\"a\",\"color\":\"RED\"}", EUMJacksonUtil.serialize(new Item()));
	}

	@Test(expected = RuntimeException.class)
	public void serializeThrowsUncheckedOnSelfReference() {
		EUMJacksonUtil.serialize(new Loop());
	}

	@Test
	public void parseStringIsLenient() throws Exception {
		// 'BLUE' is not a Color constant, so color is expected to be null rather than causing an
		// error.
		Item item = EUMJacksonUtil.parse(Item.class, "{'name':'b','count':3,'other':1,'color':'BLUE'}");
		assertEquals("b", item.name);
		assertEquals(Integer.valueOf(3), item.count);
		assertNull(item.color);
	}

	@Test
	public void parseBytesIsLenient() throws Exception {
		byte[] json = "{'count':4,'other':1}".getBytes(StandardCharsets.UTF_8);
		assertEquals(Integer.valueOf(4), EUMJacksonUtil.parse(Item.class, json).count);
	}

	@Test(expected = JSONParserException.class)
	public void parseThrowsOnMalformedInput() throws Exception {
		EUMJacksonUtil.parse(Item.class, "{'name':");
	}
}
