/*
 * Builds Jackson type handlers that ignore the subtypes list Jackson passes in and read
 * JsonSubTypes annotations themselves. The serializer climbs from the declared type to the nearest
 * class carrying JsonTypeInfo, then maps every nested subtype to its name. The deserializer maps
 * names to types from the base type down. It reads each object into a tree, picks the type named
 * by the type property, falling back to the base type, and replays the tree. Each map is filled
 * once, in its constructor.
 */
package com.appdynamics.eumcloud.util.json;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.jsontype.NamedType;
import com.fasterxml.jackson.databind.jsontype.TypeDeserializer;
import com.fasterxml.jackson.databind.jsontype.TypeIdResolver;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.jsontype.impl.AsPropertyTypeDeserializer;
import com.fasterxml.jackson.databind.jsontype.impl.AsPropertyTypeSerializer;
import com.fasterxml.jackson.databind.jsontype.impl.StdTypeResolverBuilder;
import com.fasterxml.jackson.databind.node.TreeTraversingParser;
import com.fasterxml.jackson.databind.type.SimpleType;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class EUMJacksonTypeResolver extends StdTypeResolverBuilder{
	
	public TypeDeserializer buildTypeDeserializer(
			DeserializationConfig config, JavaType baseType,
			Collection<NamedType> subtypes) {
		// Type lookup comes from the annotation map, not from an id resolver.
		return new EUMJacksonTypeDeserializer(baseType, null, _typeProperty, _typeIdVisible, _defaultImpl);
	}
	
	public TypeSerializer buildTypeSerializer(
			SerializationConfig config, JavaType baseType,
			Collection<NamedType> subtypes) {
		return new EUMJacksonTypeSerializer(baseType.getRawClass(), _typeProperty);	
	}
	
	private class EUMJacksonTypeSerializer extends AsPropertyTypeSerializer{
		
		/**
		 * Maps each exact runtime class to the name written in the type property.
		 */
		private Map<Class, String> typeToString = new HashMap<Class, String>();
		
		public EUMJacksonTypeSerializer(Class baseType,
				String propertyName) {
			super(null, null, propertyName);
			fillInMap(baseType);
		}
		
		private void fillInMap(Class baseType){
			Class rootClass = baseType;
			// Walks up the superclasses until one carries JsonTypeInfo; if Object is reached first,
			// or the base type is Object or an interface, the map stays empty and no type field is written.
			while(rootClass.getAnnotation(JsonTypeInfo.class) == null){
				if(rootClass.getSuperclass() == null || rootClass.getSuperclass().equals(Object.class))
					return;
				else
					rootClass = rootClass.getSuperclass();
			}
			fillInMapRecursive(rootClass);
		}
		
		/**
		 * Depth-first over JsonSubTypes: a class listed again keeps its first name, entries that
		 * are not subclasses of curClass are skipped, and the containsKey check stops cycles.
		 * Example: A lists B as "b" and B lists C as "c", giving {B: "b", C: "c"}.
		 */
		private void fillInMapRecursive(Class curClass){
			JsonSubTypes subTypes = (JsonSubTypes) curClass.getAnnotation(JsonSubTypes.class);
			if(subTypes != null){
				for(JsonSubTypes.Type subType : subTypes.value()){
					Class subClass = subType.value();
					if(!typeToString.containsKey(subClass) && subClass != curClass && curClass.isAssignableFrom(subClass)){
						typeToString.put(subClass, subType.name());
						fillInMapRecursive(subClass);
					}
				}
			}
		}
		
		@Override
		public void writeTypePrefixForObject(Object value, JsonGenerator jgen) throws IOException {
			jgen.writeStartObject();
			// Lookup is by exact class, so a subclass not listed in any JsonSubTypes is written
			// without a type field.
			String typeString = typeToString.get(value.getClass());
			if(typeString != null){
				jgen.writeStringField(_typePropertyName, typeString);
			}
		}
	}
	
	private class EUMJacksonTypeDeserializer extends AsPropertyTypeDeserializer{
		private final Map<String, JavaType> typeToClass = new HashMap<String, JavaType>();
		
		public EUMJacksonTypeDeserializer(JavaType baseType,
				TypeIdResolver idRes, String typePropertyName,
				boolean typeIdVisible, Class<?> defaultImpl) {
			super(baseType, idRes, typePropertyName, typeIdVisible, defaultImpl);
			fillInMap(baseType.getRawClass());
		}
		
		/**
		 * Returns this instance instead of a per-property copy, so every property shares one map.
		 */
		public TypeDeserializer forProperty(BeanProperty prop) {
	        return this;
	    }
		
		private void fillInMap(Class curClass){
			JsonSubTypes subTypes = (JsonSubTypes) curClass.getAnnotation(JsonSubTypes.class);
			if(subTypes != null){
				for(JsonSubTypes.Type subType : subTypes.value()){
					Class subClass = subType.value(); 
					// A class may list itself and be mapped here, but recursion skips it so it
					// does not loop.
					if(!typeToClass.containsKey(subType.name()) && curClass.isAssignableFrom(subClass)){
						typeToClass.put(subType.name(), SimpleType.construct(subClass));
						if(subClass != curClass){
							fillInMap(subClass);
						}
					}
				}
			}
		}
		
		public Object deserializeTypedFromObject(JsonParser jp, DeserializationContext ctxt) throws IOException {
			// Reads the whole object first so the type property is found wherever it sits among
			// the fields.
			JsonNode node = jp.readValueAsTree();
			JavaType type = null;

			JsonNode typeNode = node.get(_typePropertyName);
			if (typeNode != null) {
				type = typeToClass.get(typeNode.asText());
			}

			if (type == null) {
				type = _baseType;
			}

			JsonParser jsonParser = new TreeTraversingParser(node, jp.getCodec());
			// A fresh TreeTraversingParser has no current token; advancing puts it on
			// START_OBJECT, where the target deserializer expects to begin.
			if (jsonParser.getCurrentToken() == null) {
					jsonParser.nextToken();
			}

			JsonDeserializer<Object> deser = ctxt.findContextualValueDeserializer(type, _property);
			return deser.deserialize(jsonParser, ctxt);
		}
		
	}
}
