/*
 * Checks UtilesCalendario helpers: loading day, month and year option lists into a Spring
 * ModelMap, converting between Calendar, Date and XMLGregorianCalendar, and moving a Calendar to
 * the start or end of its day.
 */
package es.rendanex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

import org.junit.Test;
import org.springframework.ui.ModelMap;

public class UtilesCalendarioTest {

	@Test
	public void listasDelCalendarioEnElModelo() {
		ModelMap model = new ModelMap();
		UtilesCalendario.cargarListasCalendario(model);
		// All three lists hold zero-padded strings, not numbers.
		List<?> dias = (List<?>) model.get("diasMes"), meses = (List<?>) model.get("meses"), anios = (List<?>) model.get("anios");
		assertEquals(31, dias.size());
		assertEquals("01", dias.get(0));
		assertEquals("31", dias.get(30));
		assertEquals(12, meses.size());
		assertEquals("12", meses.get(11));
		int actual = Calendar.getInstance().get(Calendar.YEAR);
		// 21 years centred on the current one: ten before it, the current year at index 10, and
		// ten after it, so index 20 is actual + 10.
		assertEquals(21, anios.size());
		assertEquals(String.valueOf(actual - 10), anios.get(0));
		assertEquals(String.valueOf(actual), anios.get(10));
	}

	@Test
	public void conversionesYLimitesDelDia() throws Exception {
		Calendar cal = new GregorianCalendar(2024, Calendar.JANUARY, 31, 17, 45, 30);
		cal.set(Calendar.MILLISECOND, 250);
		XMLGregorianCalendar xml = UtilesCalendario.calendarToXmlCalendar(cal);
		// The XML form keeps the milliseconds and carries no zone offset.
		assertEquals("2024-01-31T17:45:30.250", xml.toXMLFormat());
		assertNull(UtilesCalendario.calendarToXmlCalendar(null));

		Date fecha = cal.getTime();
		assertEquals(fecha, UtilesCalendario.dateToCalendar(fecha).getTime());
		assertNull(UtilesCalendario.dateToCalendar(null));

		// assertSame shows the calendar is changed in place and returned, so cal holds midnight
		// before setMaxTime runs on it.
		assertSame(cal, UtilesCalendario.setMinTime(cal));
		assertEquals(new GregorianCalendar(2024, Calendar.JANUARY, 31).getTime(), cal.getTime());
		assertSame(cal, UtilesCalendario.setMaxTime(cal));
		// End of day is 23:59:59 plus 999 ms, the last millisecond before the next day.
		assertEquals(new GregorianCalendar(2024, Calendar.JANUARY, 31, 23, 59, 59).getTimeInMillis() + 999, cal.getTimeInMillis());
	}
}
