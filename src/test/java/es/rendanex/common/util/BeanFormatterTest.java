/*
 * Checks BeanFormatter's text output. Fields come sorted by name, and each distinct object gets an
 * id in angle brackets in visit order. An object seen again reuses its id, and a reference back to
 * an object still being printed shows as cyclicRefTo. Collections and arrays print at most ten
 * entries, and nested levels are indented with dots. Each call starts numbering again from zero.
 */
package es.rendanex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import es.rendanex.common.entity.OrderType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.hibernate.collection.PersistentBag;
import org.junit.Test;

public class BeanFormatterTest {

	/**
	 * Fields are declared out of alphabetical order, and the class includes a self-reference (yo),
	 * the same child under two fields (hija and otraVez), a 12-item list and an 11-slot array, so
	 * one call covers sorting, cycles, shared objects and limits.
	 */
	static class Ficha {
		String zeta = "z";
		Integer alfa = 1;
		Object fecha = new GregorianCalendar(2024, Calendar.MARCH, 5).getTime();
		Object momento = new GregorianCalendar(2024, Calendar.MARCH, 5, 14, 30, 15);
		byte[] bytes = new byte[3];
		char[] letras = new char[4];
		OrderType orden = OrderType.DESC;
		List<Integer> lista = new ArrayList<Integer>();
		Object[] tabla = new Object[11];
		Ficha yo = this;
		Ficha hija;
		Ficha otraVez;
	}

	@Test
	public void formateaCamposOrdenadosConIdsCiclosYLimites() {
		Ficha ficha = new Ficha();
		ficha.hija = new Ficha();
		ficha.otraVez = ficha.hija;
		for (int i = 0; i < 12; i++) {
			ficha.lista.add(i);
		}
		String texto = new BeanFormatter().format(ficha).replace(BeanFormatter.LINE_SEPARATOR, "\n");

		// The date has no time of day, so it prints as day/month/year. Byte and char arrays print
		// only their type and length.
		assertTrue(texto, texto.startsWith("<0> <1> alfa: <2> 1\nbytes: <3> \"<byte[3]>\"\nfecha: <4> 05/03/2024\n"));
		assertTrue(texto.contains("\nhija: \n....<5> <6> alfa: <2> 1\n"));
		assertTrue(texto.contains("\nletras: <15> \"<char[4]>\"\nlista: \n....<16>  size: 12\n....values: {\n....[0 of 11]: <17> 0\n"));
		// Of the list's 12 items, 10 are shown and 2 omitted. The index label "of 11" is the last
		// index. The Calendar with a time prints hours. otraVez reuses hija's id <5>.
		assertTrue(texto.contains("\n....[9 of 11]: <25> 9\n....<MAX_RESULTS (10) DISPLAYED. OMITTED: 2>}\nmomento: <26> 05/03/2024 14:30:15\norden: <12> DESC\notraVez: \n....<5> <27> alfa"));
		assertTrue(texto.contains("\ntabla: \n....<28> Array length: 11\n....values: {\n....[0 of 10]: null\n"));
		assertTrue(texto.endsWith("<MAX_RESULTS (10) DISPLAYED. OMITTED: 1>}\nyo: cyclicRefTo<0>\nzeta: <14> \"z\""));
		assertFalse(texto.contains("[10 of"));
		// A second call gives identical text, so no ids carry over between calls.
		assertEquals(texto, new BeanFormatter().format(ficha).replace(BeanFormatter.LINE_SEPARATOR, "\n"));
	}

	@Test
	public void arraysDePrimitivosYFallosSinRastro() {
		BeanFormatter formatter = new BeanFormatter();
		assertEquals("<0> Array length: 2\nvalues: {\n[0 of 1]: <1> 7\n[1 of 1]: <2> 8\n}",
				formatter.format(new int[] { 7, 8 }).replace(BeanFormatter.LINE_SEPARATOR, "\n"));
		// Una coleccion perezosa sin sesion falla; la llamada siguiente empieza de cero.
		assertEquals("", formatter.format(new PersistentBag(null)));
		assertEquals("<0> \"x\"", formatter.format("x"));
	}
}
