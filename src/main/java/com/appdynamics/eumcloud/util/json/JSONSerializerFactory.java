/*
 * Holds one process-wide serializer, created when the class loads. If construction throws, the
 * error is logged and getJsonSerializer returns null.
 */
package com.appdynamics.eumcloud.util.json;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JSONSerializerFactory {
	
	private static final Logger logger = LoggerFactory.getLogger(JSONSerializerFactory.class);
	private static IJSONSerializer jsonSerializer = null;
	public static final String GSON = "gson";
	
	static {
		try {
			jsonSerializer = new GSONSerializer();
		} catch (Throwable e) {
			logger.error("Error creating JSON serializer", e);
		}
	}

	public static IJSONSerializer getJsonSerializer() {
		return jsonSerializer;
	}
	
}
