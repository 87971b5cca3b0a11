/*
 * Runs a round trip and prints each stage. A Drawing with a Circle, a Square and a creation time
 * is written by EUMJacksonUtil, with each shape tagged by its "type" name. It is then parsed back,
 * and the printed class names show whether the subclasses were restored. A Point then goes through
 * EUMJSONUtil's serialize and parseRequest and is printed as "x,y".
 */
package example;

import com.appdynamics.eumcloud.util.json.EUMJSONUtil;
import com.appdynamics.eumcloud.util.json.EUMJacksonTypeResolver;
import com.appdynamics.eumcloud.util.json.EUMJacksonUtil;
import com.appdynamics.json.JodaDateTimeDeserializer;
import com.appdynamics.json.JodaDateTimeSerializer;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.annotation.JsonTypeResolver;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Shows how a caller uses the library: a polymorphic list and a Joda-Time field through
 * EUMJacksonUtil, then a plain object through EUMJSONUtil.
 */
public class Example {

	/**
	 * The shape's name goes in a "type" property; "circle" and "square" are the only names
	 * registered.
	 */
	@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
	@JsonTypeResolver(EUMJacksonTypeResolver.class)
	@JsonSubTypes({ @JsonSubTypes.Type(value = Circle.class, name = "circle"),
			@JsonSubTypes.Type(value = Square.class, name = "square") })
	public static class Shape {
	}

	public static class Circle extends Shape {
		double radius = 1.5;
	}

	public static class Square extends Shape {
		double side = 2;
	}

	public static class Drawing {
		List<Shape> shapes = new ArrayList<Shape>();
		@JsonSerialize(using = JodaDateTimeSerializer.class)
		@JsonDeserialize(using = JodaDateTimeDeserializer.class)
		DateTime created = new DateTime(2020, 1, 2, 3, 4, 5, DateTimeZone.UTC);
	}

	public static class Point {
		int x = 3;
		int y = 4;
	}

	public static void main(String[] args) throws Exception {
		Drawing drawing = new Drawing();
		drawing.shapes.add(new Circle());
		drawing.shapes.add(new Square());
		String json = EUMJacksonUtil.serialize(drawing);
		System.out.println(json);
		// The "type" names written above are what let each list element come back as Circle or
		// Square.
		Drawing back = EUMJacksonUtil.parse(Drawing.class, json);
		for (Shape shape : back.shapes) {
			System.out.println(shape.getClass().getSimpleName());
		}
		System.out.println(back.created);

		// A separate path: plain fields in declaration order, giving {"x":3,"y":4} in the same
		// format EUMJSONUtilTest checks.
		String pointJson = EUMJSONUtil.serialize(new Point());
		System.out.println(pointJson);
		Point point = EUMJSONUtil.parseRequest(Point.class, pointJson);
		System.out.println(point.x + "," + point.y);
	}
}
