/*
 * Static entry points that pass each JSON call to the serializer held by JSONSerializerFactory.
 * With the Gson-backed serializer the factory builds, parseArrayRequest throws
 * UnsupportedOperationException.
 */
package com.appdynamics.eumcloud.util.json;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

public class EUMJSONUtil {
	
	public static void serialize(Object result, OutputStream out) throws IOException {
        // Writes UTF-8 whatever the JVM's default charset is.
        OutputStreamWriter osw = new OutputStreamWriter(out,StandardCharsets.UTF_8);
		JSONSerializerFactory.getJsonSerializer().serialize(result, osw);
		// Flushes so the encoded bytes buffered in the writer reach out; the writer is not closed,
		// so out stays open for the caller.
		osw.flush();
	}
	
	public static String serialize(Object result) {
		return JSONSerializerFactory.getJsonSerializer().serialize(result);
	}

	public static <T> T parseRequest(Class<T> type,String request) throws JSONParserException {
		return JSONSerializerFactory.getJsonSerializer().parseRequest(type, request);
	}
	
	public static <T> T[ ] parseArrayRequest(Class<T> type,String request) throws IOException {
		return JSONSerializerFactory.getJsonSerializer().parseArrayRequest(type, request);
	}

}
