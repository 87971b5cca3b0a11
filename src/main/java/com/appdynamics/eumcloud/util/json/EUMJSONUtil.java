package com.appdynamics.eumcloud.util.json;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public class EUMJSONUtil {
	
	public static void serialize(Object result, OutputStream out) throws IOException {
        // Uses the platform default charset, not UTF-8, so the bytes written depend on the JVM's
        // settings.
        OutputStreamWriter osw = new OutputStreamWriter(out,Charset.defaultCharset());
		JSONSerializerFactory.getJsonSerializer().serialize(result, osw);
		// Flushes without closing so the caller keeps ownership of the stream; without it buffered
		// output could be lost.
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
