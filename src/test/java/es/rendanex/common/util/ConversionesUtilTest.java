/*
 * Checks converting a Date to XMLGregorianCalendar and back, null passing through as null in both
 * directions, and fixed MD5 hex digests.
 */
package es.rendanex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.XMLGregorianCalendar;

import org.junit.Test;

public class ConversionesUtilTest {

	@Test
	public void fechasXmlYMD5() {
		Date fecha = new GregorianCalendar(2023, Calendar.JUNE, 1, 8, 5, 9).getTime();
		XMLGregorianCalendar xml = ConversionesUtil.XMLGregCalFromDate(fecha);
		assertEquals(2023, xml.getYear());
		// XML months count from 1, so June is 6, whereas Calendar.JUNE is 5.
		assertEquals(6, xml.getMonth());
		assertEquals(8, xml.getHour());
		// The round trip must give back an equal Date, including the time of day.
		assertEquals(fecha, ConversionesUtil.XMLGregCalToDate(xml));
		assertNull(ConversionesUtil.XMLGregCalFromDate(null));
		assertNull(ConversionesUtil.XMLGregCalToDate(null));

		assertEquals("9056e6b17f7a8e03918ee52052f81128", ConversionesUtil.ToMD5("clave"));
		assertEquals("b64f44d5dd5098a123c55cd660f29d6", ConversionesUtil.ToMD5("abc"));
		// Inputs with a non-ASCII character that differ only in the last digit must give different
		// digests.
		assertNotEquals(ConversionesUtil.ToMD5("contrase\u00f1a1"), ConversionesUtil.ToMD5("contrase\u00f1a2"));
	}
}
