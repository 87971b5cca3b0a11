/*
 * Implements IJSONSerializer on one Gson instance with default settings; array parsing is not
 * supported.
 */
package com.appdynamics.eumcloud.util.json;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Writer;

public class GSONSerializer implements IJSONSerializer {

	private Gson gson = new Gson();

	@Override
	public void serialize(Object result, Writer writer) throws IOException {
		gson.toJson(result, writer);
	}

	@Override
	public String serialize(Object result) {
		return gson.toJson(result);
	}

	@Override
	public <T> T parseRequest(Class<T> type, String request) throws JSONParserException {
		try{
			return gson.fromJson(request, type);
		}catch(RuntimeException re){
			throw new JSONParserException(re);
		}
	}

	@Override
	public <T> T[] parseArrayRequest(Class<T> type, String request) throws IOException {
		throw new UnsupportedOperationException(
				"Use API ::: parseRequest(Class<T> type, String request)");
	}

}
