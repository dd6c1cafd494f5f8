package es.rendanex.common.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class ConversionesUtil {
	// ------------------------------------------------------------- Attributes
	/** Local utilizada */
	public static Locale locale = new Locale("es", "ES");

	/** Formateador para el dia */
	public static SimpleDateFormat _objSDFDay = new SimpleDateFormat("dd",
			locale);

	/** Formateador para el dia en nombre como Lunes, Martes, ... */
	public static SimpleDateFormat _objSDFDayNom = new SimpleDateFormat(
			"EEEEE", locale);

	/** Formateador para el dia, mes y año completo */
	public static SimpleDateFormat _objSDFDayAll = new SimpleDateFormat(
			"dd MMMMM yyyy", locale);

	/** Formateador para el dia, mes, año y hora y minutos y ...huso horario */
	public static SimpleDateFormat _objSDFDateTime = new SimpleDateFormat(
			"dd/MM/yyyy HH:mm (z)", locale);

	public static SimpleDateFormat _objSDFNomDateTimeSecs = new SimpleDateFormat(
			"EEE, dd MMM yyyy HH:mm:ss z", locale);

	public static SimpleDateFormat _objSDFDateTimeSecs = new SimpleDateFormat(
			"dd/MM/yyyy HH:mm:ss (z)", locale);

	public static SimpleDateFormat _objSDFDateTimeSecsSinTimeZone = new SimpleDateFormat(
			"dd/MM/yyyy HH:mm:ss", locale);

	public static SimpleDateFormat _objSDFDateTimeCPCSAE = new SimpleDateFormat(
			"dd/MM/yyyy HH:mm", locale);

	public static SimpleDateFormat _objSDFDateTimeCPCSAEsinHora = new SimpleDateFormat(
			"dd/MM/yyyy", locale);

	/** Formateador para el mes */
	public static SimpleDateFormat _objSDFMonth = new SimpleDateFormat("MM",
			locale);

	/** Formateador para el mes en nombre como Enero, Febrero,  ... */
	public static SimpleDateFormat _objSDFMonthNom = new SimpleDateFormat(
			"MMMMM", locale);

	/** Formateador para el año */
	public static SimpleDateFormat _objSDFYear = new SimpleDateFormat("yyyy",
			locale);

	/** Formateador para el año y mes en formato para parametros */
	public static SimpleDateFormat _objSDFYearMonthPrm = new SimpleDateFormat(
			"yyyyMM", locale);

	/** Formateador para el año y mes en formato para titulos */
	public static SimpleDateFormat _objSDFYearMonthTit = new SimpleDateFormat(
			"MMMMM yyyy", locale);

	/** Formateador para la hora de 0 a 24 y minutos */
	public static SimpleDateFormat _objSDFHour24Min = new SimpleDateFormat(
			"HH:mm (z)", locale);

	/** Formateador para la hora de 0 a 24 y minutos, sin zona horaria */
	public static SimpleDateFormat _objSDFHour24MinCPCSAE = new SimpleDateFormat(
			"HH:mm", locale);

	/** Formateador para el mes de 3 digitos */
	public static SimpleDateFormat _objSDFTresDigitosMes = new SimpleDateFormat(
			"MMM", locale);

	 public static SimpleDateFormat _objSDFHour24MinA = new SimpleDateFormat(
			 "HH:mm a", locale);

	 // ---------------------------------------------------------- Static Methods

		/**
		 * Convierte el formato XMLGregorianCalendar a Date
		 * 
		 * @param objXMLGregorianCalendar
		 *            fecha y hora en formato XMLGregorianCalendar
		 * @return fecha y hora en formato Date
		 */
		  public static Date XMLGregCalToDate(XMLGregorianCalendar
		  objXMLGregorianCalendar) { Date objDate=null;
		  
		  // Returns null for null input or when the conversion fails; it never throws.
		  if (objXMLGregorianCalendar!=null) { try { objDate=
		  objXMLGregorianCalendar.toGregorianCalendar().getTime(); } catch
		  (Exception objException) { objDate=null; } }
		  
		  return objDate; }
		 

		/**
		 * Convierte el formato Date a XMLGregorianCalendar
		 * 
		 * @param objDate
		 *            fecha y hora en formato Date
		 * @return fecha y hora en formato XMLGregorianCalendar
		 */
		public static XMLGregorianCalendar XMLGregCalFromDate(Date objDate) {
			XMLGregorianCalendar objXMLGregorianCalendar = null;

			if (objDate != null) {
				try {
					// A new GregorianCalendar uses the JVM default time zone, so the result
					// carries that offset.
					GregorianCalendar objGregorianCalendar = new GregorianCalendar();
					objGregorianCalendar.setTime(objDate);
					objXMLGregorianCalendar = DatatypeFactory.newInstance()
							.newXMLGregorianCalendar(objGregorianCalendar);
				} catch (Exception objException) {
					objXMLGregorianCalendar = null;
				}
			}
			return objXMLGregorianCalendar;
		}

		/**
		 * Obtiene el MD5 de una cadena
		 * 
		 * @param strOrigen
		 *            Cadena origen
		 * @return Cadena con el MD5 del origen
		 */
		public static String ToMD5(String strOrigen) {
			String strDestino = "";
			try {
				MessageDigest objMessageDigest = MessageDigest
						.getInstance("MD5");
				// The text is prefixed with "MD5" before hashing, so the result differs from the
				// plain MD5 of strOrigen. Every byte is hashed, also where a character takes more
				// than one.
				byte[] bytes = ("MD5" + strOrigen).getBytes();
				objMessageDigest.update(bytes, 0, bytes.length);
				// BigInteger drops leading zeros, so the hex string may be shorter than 32
				// characters. Any failure returns "".
				strDestino = new BigInteger(1, objMessageDigest.digest())
						.toString(16);
			} catch (Exception objException) {
				strDestino = "";
			}
			return (strDestino);
		}
	}
