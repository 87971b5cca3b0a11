/*
 * Contract for a JSON backend: write an object to a Writer or a String, and parse a String into
 * one object or an array.
 */
package com.appdynamics.eumcloud.util.json;

import java.io.IOException;
import java.io.Writer;

public interface IJSONSerializer {

	public void serialize(Object result, Writer writer) throws IOException;
	public String serialize(Object result);
	public <T> T parseRequest(Class<T> type, String request) throws JSONParserException;
	public <T> T[ ] parseArrayRequest(Class<T> type,String request) throws IOException;

}
