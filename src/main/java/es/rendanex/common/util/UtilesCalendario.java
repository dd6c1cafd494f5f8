/*
 * Builds the option lists for day, month and year selectors and converts between Date, Calendar
 * and XMLGregorianCalendar. The list builders return zero-padded strings, and
 * cargarListasCalendario stores all three in a Spring ModelMap under diasMes, meses and anios.
 * setMinTime and setMaxTime move a Calendar in place to the first or last millisecond of its day,
 * giving inclusive bounds for a date range.
 */
package es.rendanex.common.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.springframework.ui.ModelMap;

public class UtilesCalendario {

	public static ArrayList<String> obtenerDiasMes(){
		
		ArrayList<String> diasMes = new ArrayList<String>();
		String strDia = "";
		
		// Always 31 entries, "01" to "31", whatever the month; the list does not check whether a
		// day exists in a given month.
		for (int intCntDia=1; intCntDia<32; intCntDia++) {
			strDia = String.format("%02d", intCntDia);
			diasMes.add(strDia);
		}
		
		return diasMes;
		
	}
	
	public static ArrayList<String> obtenerMeses(){
		
		ArrayList<String> meses = new ArrayList<String>();
		String strMes = "";

		for (int intCntMes=1; intCntMes<13; intCntMes++) {
			strMes = String.format("%02d", intCntMes);
			meses.add(strMes);
		}
		
		return meses;
		
	}

	public static ArrayList<String> obtenerAnios(){
		
		ArrayList<String> anios = new ArrayList<String>();
		String strAnio = "";
		Calendar now = Calendar.getInstance();
		Integer anioAct = now.get(Calendar.YEAR);

		// With current year Y from the default-zone Calendar, the list runs from Y-10 to Y+10, 21
		// entries, and %04d pads years below 1000.
		for (int intCntAnio=anioAct-10; intCntAnio<=anioAct+10; intCntAnio++) {
			strAnio = String.format("%04d", intCntAnio);
			anios.add(strAnio);
		}
		
		return anios;
		
	}
	
	public static void cargarListasCalendario(ModelMap model){
		
		ArrayList<String> diasMes = obtenerDiasMes();
		ArrayList<String> meses = obtenerMeses();
		ArrayList<String> anios = obtenerAnios();

		model.addAttribute("diasMes", diasMes);
		model.addAttribute("meses", meses);
		model.addAttribute("anios", anios);
		
	}
	
	public static XMLGregorianCalendar calendarToXmlCalendar(Calendar calendar) throws DatatypeConfigurationException{
		
		if(calendar != null){
			// DatatypeFactory.newInstance can throw DatatypeConfigurationException; the Calendar's
			// time zone is not copied, so the result's timezone field stays undefined.
			XMLGregorianCalendar fechaXml = DatatypeFactory.newInstance().newXMLGregorianCalendar();
			fechaXml.setYear(calendar.get(Calendar.YEAR));
			// Calendar numera los meses desde 0 y XMLGregorianCalendar desde 1
			fechaXml.setMonth(calendar.get(Calendar.MONTH) + 1);
			fechaXml.setDay(calendar.get(Calendar.DATE));
			fechaXml.setHour(calendar.get(Calendar.HOUR_OF_DAY));
			fechaXml.setMinute(calendar.get(Calendar.MINUTE));
			fechaXml.setSecond(calendar.get(Calendar.SECOND));
			fechaXml.setMillisecond(calendar.get(Calendar.MILLISECOND));
			return fechaXml;
		}
		return null;
		
	}
	
	public static Calendar dateToCalendar(Date date){

		if(date != null){
			// Uses the default time zone and locale, so the fields later read from it depend on
			// the server's settings.
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);

			return calendar;
		}
		return null;
	}
	
	/**
	 * Mutates and returns the same instance passed in; a null argument throws
	 * NullPointerException.
	 */
	public static Calendar setMinTime(Calendar calMin){
	
		calMin.set(Calendar.HOUR_OF_DAY, 0);
		calMin.set(Calendar.MINUTE, 0);
		calMin.set(Calendar.SECOND, 0);
		calMin.set(Calendar.MILLISECOND, 0);
		
		return calMin;
		
	}
	
	public static Calendar setMaxTime(Calendar calMax){
		
		calMax.set(Calendar.HOUR_OF_DAY, 23);
		calMax.set(Calendar.MINUTE, 59);
		calMax.set(Calendar.SECOND, 59);
		// The bound is 23:59:59.999, so every time of the day lies before it.
		calMax.set(Calendar.MILLISECOND, 999);

		return calMax;
	}
	
}
