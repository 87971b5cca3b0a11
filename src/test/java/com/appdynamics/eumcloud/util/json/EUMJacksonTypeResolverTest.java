/*
 * Checks EUMJacksonTypeResolver with the "kind" property through EUMJacksonUtil. On writing, a
 * subclass named in @JsonSubTypes gets its name, even when the name is declared only on an
 * intermediate class. A class with no name, or a field whose declared type lists no subtypes, is
 * written with no property. On reading, the property may follow other fields, and a missing or
 * unknown name falls back to the declared base class rather than failing.
 */
package com.appdynamics.eumcloud.util.json;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonTypeResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class EUMJacksonTypeResolverTest {

	@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "kind")
	@JsonTypeResolver(EUMJacksonTypeResolver.class)
	@JsonSubTypes({ @JsonSubTypes.Type(value = Dog.class, name = "dog"),
			@JsonSubTypes.Type(value = Cat.class, name = "cat") })
	static class Animal {
		String name;
	}

	/**
	 * Puppy's name is declared only here, yet the test expects it to be found when Animal is the
	 * declared type.
	 */
	@JsonSubTypes(@JsonSubTypes.Type(value = Puppy.class, name = "puppy"))
	static class Dog extends Animal {
	}

	static class Cat extends Animal {
	}

	static class Puppy extends Dog {
	}

	/**
	 * No name is registered, so the test expects an object with no "kind" at all.
	 */
	static class Unlisted extends Animal {
	}

	static class Zoo {
		List<Animal> animals = new ArrayList<Animal>();
	}

	static class Cage {
		/**
		 * The declared type is Object, which lists no subtypes, so Cat is written as {} even
		 * though Animal names it "cat".
		 */
		@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "kind")
		@JsonTypeResolver(EUMJacksonTypeResolver.class)
		Object pet = new Cat();
	}

	@Test
	public void writesTheNameOfEachListedSubclass() {
		Zoo zoo = new Zoo();
		zoo.animals.addAll(Arrays.asList(new Dog(), new Cat(), new Puppy(), new Unlisted()));
		// name is null on every animal and is omitted, so each object holds only its kind or
		// nothing.
		assertEquals("{\"animals\":[{\"kind\":\"dog\"},{\"kind\":\"cat\"},{\"kind\":\"puppy\"},{}]}",
				EUMJacksonUtil.serialize(zoo));
		assertEquals("{\"pet\":{}}", EUMJacksonUtil.serialize(new Cage()));
	}

	@Test
	public void readsTheNamedClassWhereverThePropertyStands() throws Exception {
		// In the first element, 'kind' comes after 'name', which shows the type property does not
		// have to be first.
		Zoo zoo = EUMJacksonUtil.parse(Zoo.class,
				"{'animals':[{'name':'rex','kind':'dog'},{'kind':'puppy'},{'name':'tom'},{'kind':'fox'}]}");
		assertEquals(Dog.class, zoo.animals.get(0).getClass());
		assertEquals("rex", zoo.animals.get(0).name);
		assertEquals(Puppy.class, zoo.animals.get(1).getClass());
		// With no kind, and with the unknown name 'fox', the element is built as the base Animal.
		assertEquals(Animal.class, zoo.animals.get(2).getClass());
		assertEquals(Animal.class, zoo.animals.get(3).getClass());
	}
}
