/*
 * Serializes and parses through one ObjectMapper configured once in the static block, so every
 * call shares the same settings.
 */
package com.appdynamics.eumcloud.util.json;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EUMJacksonUtil {
	private static final Logger logger = LoggerFactory.getLogger(EUMJacksonUtil.class.getName());
	
	private static final ObjectMapper JSON_MAPPER = new ObjectMapper();
    
    static{
		// Turns off auto-detection of getters, setters and creators, then reads and writes fields
		// directly whatever their access modifier.
		JSON_MAPPER.setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
		JSON_MAPPER.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
		// Lenient input: unknown fields are skipped, unknown enum names become null and
		// single-quoted strings are accepted; on output, null fields are left out.
		JSON_MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		JSON_MAPPER.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true);
		JSON_MAPPER.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
		JSON_MAPPER.setSerializationInclusion(JsonInclude.Include.NON_NULL);
    }

    public static String serialize(Object pojo) {
        try {
            return JSON_MAPPER.writeValueAsString(pojo);
        } catch (Exception ex) {
            logger.error("Unable to write " + pojo + " to a String!", ex);
            throw new RuntimeException(ex);
        }
    }
    
    public static <T> T parse(Class<T> type, String json) throws JSONParserException {
        try {
			return JSON_MAPPER.readValue(json, type);
		} catch (IOException e) {
			throw new JSONParserException(e);
		}
    }
    
    /**
     * Byte input lets Jackson detect the encoding itself; failures are wrapped as in the String
     * overload.
     */
    public static <T> T parse(Class<T> type, byte[] json) throws JSONParserException {
        try {
			return JSON_MAPPER.readValue(json, type);
		} catch (IOException e) {
			throw new JSONParserException(e);
		}
    }
}
