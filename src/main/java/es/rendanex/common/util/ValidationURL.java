/*
 * Decides whether a request comes from an allowed client address. isRedSara works out the client
 * IPv4 address from forwarding headers, falling back to the socket address, and then tests it
 * against each allowed entry through validaIP, which accepts a single address or an inclusive
 * "start-end" range. getIPObject splits each address into four numbers, and any failure along the
 * way counts as not allowed.
 */
package es.rendanex.common.util;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class ValidationURL {
	
	public static final String REDSARA_VALIDATION_HEADER = "X-Forwarded-For";
	
	private static Logger logger = Logger.getLogger(ValidationURL.class);
	
	
	public static boolean isRedSara(HttpServletRequest request, String [] objIPValidas) {
		
		boolean blnRetorno = false;
		
		// A null or empty list returns false at once, before any header is read.
		if(objIPValidas == null || objIPValidas.length == 0){
			return false;
		}
		
		try {
			String strIPOrigen = request.getHeader(REDSARA_VALIDATION_HEADER);
			if (strIPOrigen == null || "".equals(strIPOrigen) || "unknown".equals(strIPOrigen)) {
				strIPOrigen = request.getHeader(REDSARA_VALIDATION_HEADER);
			}
			if (strIPOrigen == null || strIPOrigen.length() == 0 || "unknown".equalsIgnoreCase(strIPOrigen)) {
				// Each later source is consulted only while the address found so far is null,
				// empty or "unknown", so the first header with a usable value wins.
				strIPOrigen = request.getHeader("Proxy-Client-IP");
			}
			if (strIPOrigen == null || strIPOrigen.length() == 0 || "unknown".equalsIgnoreCase(strIPOrigen)) {
				strIPOrigen = request.getHeader("WL-Proxy-Client-IP");
			}
			if (strIPOrigen == null || strIPOrigen.length() == 0 || "unknown".equalsIgnoreCase(strIPOrigen)) {
				strIPOrigen = request.getHeader("HTTP_CLIENT_IP");
			}
			if (strIPOrigen == null || strIPOrigen.length() == 0 || "unknown".equalsIgnoreCase(strIPOrigen)) {
				strIPOrigen = request.getHeader("HTTP_X_FORWARDED_FOR");
			}
            if (strIPOrigen == null || strIPOrigen.length() == 0 || "unknown".equalsIgnoreCase(strIPOrigen)) {
            	// getRemoteAddr is the last resort and gives the address of the direct peer when
            	// no header is usable.
            	strIPOrigen = request.getRemoteAddr();
            }			
			// Tras varios proxies la cabecera trae una lista: vale la ultima direccion, la que anadio el mas cercano.
			strIPOrigen = strIPOrigen.substring(strIPOrigen.lastIndexOf(',') + 1).trim();
			
			logger.debug("IP obtenida para validar en SARA: " + strIPOrigen);
			
			// The first matching entry returns true; if no entry matches, the loop ends with
			// false.
			for(String strIPValida : objIPValidas){
				blnRetorno = validaIP(strIPOrigen, strIPValida);
				if(blnRetorno){
					return blnRetorno;
				}
			}
			return blnRetorno;
		}
		catch(Exception objException){
			blnRetorno = false;
		}
		
		return blnRetorno;
	
	}
	
	private static boolean validaIP(String strIPOrigen, String strIPValida){
		
		boolean blnRetorno = false;
		
		try{
			// Either a single IP or a range "ini-fin"
			String [] objIPValida = strIPValida.split("-");
			Integer [] objIPOrigen = null;
			Integer [] objIPValidaIni = null;
			Integer [] objIPValidaFin = null;
			if(objIPValida.length == 1){
				objIPOrigen = ValidationURL.getIPObject(strIPOrigen);
				objIPValidaIni = ValidationURL.getIPObject(objIPValida[0]);
				objIPValidaFin = objIPValidaIni;
			}
			else if(objIPValida.length == 2){
				objIPOrigen = ValidationURL.getIPObject(strIPOrigen);
				objIPValidaIni = ValidationURL.getIPObject(objIPValida[0]);
				objIPValidaFin = ValidationURL.getIPObject(objIPValida[1]);					
			}
			if(objIPOrigen == null || objIPValidaIni == null || objIPValidaFin == null){
				return false;
			}
			// Las direcciones se comparan como numeros, para que un rango pueda cruzar el limite de un octeto
			long lngOrigen = 0, lngIni = 0, lngFin = 0;
			for(int intCnt=0; intCnt < 4; intCnt++){
				lngOrigen = lngOrigen * 256 + objIPOrigen[intCnt];
				lngIni = lngIni * 256 + objIPValidaIni[intCnt];
				lngFin = lngFin * 256 + objIPValidaFin[intCnt];
			}
			blnRetorno = lngOrigen >= lngIni && lngOrigen <= lngFin;
		}
		catch(Exception objException){
			blnRetorno = false;
		}		
		
		return blnRetorno;
		
	}
	
	/**
	 * Returns the four dot-separated parts as integers, or null when there are not exactly four
	 * parts or a part is not an integer, so "1.2.3" and "1.2.3.x" both give null.
	 */
	private static Integer[] getIPObject(String strIP){

		Integer [] objIPSalida = null;
		
		try{
			String [] objIP = strIP.split("\\.");
			
			if(objIP.length == 4){
				objIPSalida = new Integer[4];
				for(int intCnt=0; intCnt < 4; intCnt++){
					objIPSalida[intCnt] = Integer.parseInt(objIP[intCnt]);
				}
			}
			else{
				objIPSalida = null;
			}
		}
		catch(Exception objException){
			objIPSalida = null;
		}
		
		return objIPSalida;
		
	}
}
