/*
 * Checks ValidJsonCreater, which rewrites JSON object keys so they can serve as XML tag names.
 * Tests run its main method and capture what it prints, feed key strings to
 * JSONToXMLCompatibleString, and pass a nested object to RenameTags to confirm the renaming
 * happens in place. Between them they show that characters such as spaces and '!' are dropped,
 * keys starting with a digit gain "cnk_i_", and values are kept.
 */
package com.alnolia.utils.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class ValidJsonCreaterTest {

	@Test
	public void mainPrintsTheSampleConverted() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		// Output is captured as UTF-8 and decoded the same way below; the finally block restores
		// System.out even if main throws, so later tests don't print into this buffer.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			ValidJsonCreater.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		// "\R" splits on any line break, and only the last printed line holds the JSON.
		String[] lines = out.toString("UTF-8").trim().split("\\R");
		String last = lines[lines.length - 1];
		assertTrue(last, last.startsWith("*********JSON is "));
		JSONObject products = new JSONObject(last.substring("*********JSON is ".length())).getJSONObject("products");
		assertEquals(2, products.length());
		assertTrue(products.getString("you_should_know").startsWith("<ul><li>The experience"));
		JSONObject combo = products.getJSONObject("datetime_combo");
		assertEquals(1, combo.length());
		JSONObject slot = combo.getJSONArray("cnk_i_2016-01-16").getJSONObject(0);
		assertEquals("09:30 AM", slot.getString("time"));
		assertEquals("09:30", slot.getString("value"));
	}

	@Test
	public void stringKeysAreMadeXmlCompatible() throws Exception {
		JSONObject result = new JSONObject(ValidJsonCreater.JSONToXMLCompatibleString(
				"{\"a b!\":1,\"2016-01-16\":2,\"you_should_know\":3,\"n\":null}"));
		assertEquals(4, result.length());
		assertEquals(1, result.getInt("ab"));
		assertEquals(2, result.getInt("cnk_i_2016-01-16"));
		assertEquals(3, result.getInt("you_should_know"));
		assertSame(JSONObject.NULL, result.get("n"));
	}

	@Test
	public void renameTagsRenamesNestedObjectsInPlace() throws Exception {
		JSONObject obj = new JSONObject("{\"o\":{\"x y\":{\"1\":true}},\"arr\":[{\"z z\":1},\"s\",5]}");
		// Getting back the same instance shows RenameTags mutates its argument rather than
		// building a copy.
		assertSame(obj, ValidJsonCreater.RenameTags(obj));
		assertTrue(obj.getJSONObject("o").getJSONObject("xy").getBoolean("cnk_i_1"));
		JSONArray arr = obj.getJSONArray("arr");
		assertEquals(3, arr.length());
		assertEquals(1, arr.getJSONObject(0).getInt("zz"));
		// Array elements that are not objects, here "s" and 5, come through unchanged.
		assertEquals("s", arr.getString(1));
		assertEquals(5, arr.getInt(2));
	}

	@Test
	public void emptyObjectsAndLeadingZerosSurvive() throws Exception {
		assertEquals("{}", ValidJsonCreater.JSONToXMLCompatibleString("{}"));
		assertEquals("{\"a\":{}}", ValidJsonCreater.JSONToXMLCompatibleString("{\"a\":{}}"));
		// Leading zeros are not trimmed, so "007" and "7" stay two distinct keys.
		JSONObject result = new JSONObject(ValidJsonCreater.JSONToXMLCompatibleString("{\"007\":1,\"7\":2}"));
		assertEquals(2, result.length());
		assertEquals(1, result.getInt("cnk_i_007"));
		assertEquals(2, result.getInt("cnk_i_7"));
	}
}
