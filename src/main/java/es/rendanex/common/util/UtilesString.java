package es.rendanex.common.util;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;

/**
 * String helpers for marker-based substrings, word wrapping, HTML image and link rewriting, NIF
 * padding and file-name splitting; every method is static.
 */
public class UtilesString {

	
	/**
	 * Método que devuelve una subcadena de una cadena. Dicha subcadena es la que puede existir entre los caracteres especificados como inicio y final
	 * @param strContenido Cadena de la que queremos obtener la subcadena
	 * @param strPatronIni Cadena que indica donde indica el inicio de la subcadena 
	 * @param strPatronFin Cadena que indica donde indica el final de la subcadena 
	 * @return Subcadena contenida entre inicio y final
	 */
	public static String getSubstring(String strContenido, String strPatronIni, String strPatronFin){
		String cadenaSalida="";
		// Both markers are searched from index 0 independently, so an end marker that first
		// appears before the start marker gives "". Example: getSubstring("a[b]c", "[", "]") finds
		// 1 and 3 and returns substring(2, 3) = "b".
		int intIni = strContenido.indexOf(strPatronIni);
		int intFin = strContenido.indexOf(strPatronFin);
		if (intIni>=0 && intFin>=intIni)
			cadenaSalida=strContenido.substring(intIni+strPatronIni.length(), intFin);
		return cadenaSalida;
	}
	
	/**
	 * Método que devuelve una subcadena de una cadena. Dicha subcadena es la que puede existir entre los caracteres especificados como inicio y final
	 * y el último patrón final
	 * @param strContenido Cadena de la que queremos obtener la subcadena
	 * @param strPatronIni Cadena que indica donde indica el inicio de la subcadena 
	 * @param strPatronFin Cadena que indica donde indica el final de la subcadena 
	 * @return Subcadena contenida entre inicio y final
	 */
	public static String getSubstringLastFin(String strContenido, String strPatronIni, String strPatronFin){
		String cadenaSalida="";
		int intIni = strContenido.indexOf(strPatronIni);
		// Taking the last end marker keeps nested pairs intact: in "x(a(b)c)y" with "(" and ")"
		// the start is 1, the end 7, and the result is "a(b)c".
		int intFin = strContenido.lastIndexOf(strPatronFin);
		if (intIni>=0 && intFin>=intIni)
			cadenaSalida=strContenido.substring(intIni+strPatronIni.length(), intFin);
		return cadenaSalida;
	}
	
	/**
	 * Método que elimina una subcadena de una cadena. Dicha subcadena es la que puede existir entre los caracteres especificados como patron inicio y patron final
	 * @param strContenido Cadena de la que queremos eliminar la subcadena
	 * @param strPatronIni Cadena que indica donde indica el inicio de la subcadena
	 * @param strPatronFin  Cadena que indica donde indica el final de la subcadena
	 * @return Cadena sin los cracteres de la subcadena (la cadena original no tiene porque estar contenida en la original)
	 */
	public static String removeSubstring(String strContenido, String strPatronIni, String strPatronFin){
		String cadenaSalida="";
		int intIni = strContenido.indexOf(strPatronIni);
		int intFin = strContenido.indexOf(strPatronFin);
		// Both markers go out with the removed text; with no match the input comes back unchanged.
		// Example: "ab[cd]ef" with "[" and "]" gives "abef".
		if (intIni>=0 && intFin>=intIni){
			String cadenaAnterior = strContenido.substring(0, intIni);
			String cadenaPosterior = strContenido.substring(intFin+strPatronFin.length());
			cadenaSalida=cadenaAnterior+cadenaPosterior;
		}else
			cadenaSalida=strContenido;
		return cadenaSalida;
	}
	
	/**
	 * Método que reemplaza una subcadena de una cadena por otra cadena. Dicha subcadena es la que puede existir entre los caracteres especificados como patron inicio y patron final.
	 * @param strContenido Cadena de la que queremos reemplaza la subcadena. En dicha cadena debe existir la subcadena comprendida entre los carecteres de inicio y final
	 * @param strPatronIni Cadena que indica donde indica el inicio de la subcadena a sustituir
	 * @param strPatronFin  Caracteres que indica donde indica el final de la subcadena a sustituir
	 * @param nuevaCadena Nueva cadena que sustituye a la subcadena
	 * @return Cadena nueva con la subcadena sustituida
	 */
	public static String replaceSubstring(String strContenido, String strPatronIni, String strPatronFin, String nuevaCadena){
		String cadenaSalida="";
		int intIni = strContenido.indexOf(strPatronIni);
		int intFin = strContenido.indexOf(strPatronFin);
		// Unlike removeSubstring, the markers stay and only the text between them changes:
		// "ab[cd]ef" with "X" gives "ab[X]ef".
		if (intIni>=0 && intFin>=intIni){
			String cadenaAnterior = strContenido.substring(0, intIni+strPatronIni.length());
			String cadenaPosterior = strContenido.substring(intFin);
			cadenaSalida=cadenaAnterior+nuevaCadena+cadenaPosterior;
		}else
			cadenaSalida=strContenido;
		return cadenaSalida;
	}
	
	//Trocea el texto por palabras, añadiendo caracteresSaltoLinea cada vez que se supera otro tramo de cont caracteres
	public static String troceaString(String texto,
			int cont,
			String caracteresSaltoLinea){
		
		String strFinal="";
		
		// The threshold grows by the original width each time a break is added, and the break
		// characters count toward the running length. Whitespace runs collapse to one space.
		// Example: "aaa bbb ccc", cont 5, "\n": " aaa bbb" (8) passes 5, so a break is added and
		// the threshold becomes 10; " aaa bbb\n ccc" (13) passes 10; trim drops the final "\n",
		// giving "aaa bbb\n ccc".
		int contadorInicial=cont;
		// Text no longer than cont, and null, is returned unchanged.
		if (texto!=null && texto.length()>cont)
		{
			StringTokenizer st=new StringTokenizer(texto);
			while (st.hasMoreElements())
			{
				strFinal+=" "+ st.nextToken();
				if (strFinal!=null && strFinal.length()>cont)
				{
					strFinal+=caracteresSaltoLinea;
					cont+=contadorInicial;
				}
			}
			//Eliminamos el espacio en blanco del principio si lo hubiere
			strFinal=strFinal.trim();
		}else
		{
			strFinal=texto;
		}
		return strFinal;
	}
    
     /**
	 * Método que busca las imágenes dentro de una cadena, las descarga en path y sustituye su URL por la absoluta.
	 * @param urlEntorno URL. Tiene que ser sin ninguna barra detrás.
	 * @param descripcion Cadena de texto donde se reemplaza
	 * @return Cadena de texto con las imágenes correctas
	 */

    public static String downloadImagenes(String urlEntornoDescarga, String urlEntorno, String descripcion, String path) throws IOException {
        if (descripcion != null) {
            String cadenaSalida = descripcion;
            String expRegularBase = "[\\w|\\d|\\.|:|\\_|\\s|=|\\\"|\\-|\\[|\\]|\\/|@|á|é|í|ó|ú|Á|É|Í|Ó|Ú|Ñ|ñ|&|;]*";
            String expRegular = "<img" + expRegularBase + "src=" + expRegularBase + ">";
            // Split keeps trailing empty pieces, so there is always one piece more than tags. A
            // single piece means no tag: the text is returned trimmed and nothing is downloaded.
            String[] listCadenasSinEnlaces = descripcion.split(expRegular, -1);
            if (listCadenasSinEnlaces != null && listCadenasSinEnlaces.length > 1) {
                Pattern pattern = Pattern.compile(expRegular);
                Matcher matcher = pattern.matcher(descripcion);
                List<String> listMatches = new ArrayList<String>();
                while (matcher.find()) {
                    listMatches.add(matcher.group());
                }
                List<String> listCadenas = new ArrayList<String>();
                if (listMatches != null && listMatches.size() > 0) {
                    for (String imagen : listMatches) {
                    	//localizar la imagen
                    	expRegular = "src=" + expRegularBase + "\\\"";
						// The src pattern is greedy and the last match is kept; "src=" and the
						// quotes are then stripped, leaving the raw value such as /img/a.png.
						Pattern pattern2 = Pattern.compile(expRegular);
						Matcher matcher2 = pattern2.matcher(imagen);
						String fuente = "";
						while (matcher2.find()) {
							fuente = matcher2.group();
						}
						fuente = fuente.replace("src=", "");
						fuente = fuente.replaceAll("\\\"", "");
						fuente = fuente.trim();
                    	
						//Download imagen
						URL urlCon = new URL(urlEntornoDescarga + fuente);
						File destino = new File(path + fuente);
						// Images whose canonical destination falls outside path, for example a src
						// with "../" segments, are not downloaded; their tag is still rewritten.
						if (estaDentroDe(new File(path), destino)) {
							FileUtils.copyURLToFile(urlCon, destino);
						}
						
                        //Ajustar la url de la imagen 
						imagen = imagen.replaceAll("src=\"/", "src=\"" + urlEntorno + "/");
						imagen = imagen.replaceAll("src=[\\s]*\"/", "src=\"" + urlEntorno + "/");
                    	
                        listCadenas.add(imagen);
                    }
                    cadenaSalida = "";
                    int i = 0;
                    // Each rewritten tag follows the text piece that preceded it; the trailing
                    // piece is added only when there is one more piece than tags.
                    for (String cadena : listCadenas) {
                        cadenaSalida += " " + listCadenasSinEnlaces[i] + " ";
                        cadenaSalida += cadena;
                        i++;
                    }
                    if (i == listCadenasSinEnlaces.length - 1) {
                        cadenaSalida += " " + listCadenasSinEnlaces[i];
                    }
                }
            }
            return cadenaSalida.trim();
        } else {
            return "";
        }
    }

	/**
	 * Canonical paths resolve ".." and "." before the prefix test. The separator is appended so
	 * /data/img2/a.png is not taken as inside /data/img; the base folder itself never counts as
	 * inside.
	 */
	private static boolean estaDentroDe(File base, File destino) throws IOException {
		String rutaBase = base.getCanonicalPath();
		String rutaDestino = destino.getCanonicalPath();
		String prefijo = rutaBase.endsWith(File.separator) ? rutaBase : rutaBase + File.separator;
		return rutaDestino.startsWith(prefijo);
	}
	
	/**
	 * Método que busca enlaces y los analiza sin son a elementos en otra ventana para modificarlos adecuadamente
	 * @param urlImgVentanaNueva.
	 * @param Cadena de texto donde se reemplaza
	 * @return Cadena de texto con los enlaces correctos de cara a las personas con discapacidad
	 */
	public static String ponerAbrirNuevaVentana(String urlImgVentanaNueva, String descripcion, String classImgNuevaVentana) {
    // Any exception while rewriting makes the method print the stack trace and return the input
    // unchanged.
    try{
    	if (descripcion == null) {
            return "";
        } else {
            String cadenaSalida = descripcion;
            
            String expRegularBase = "[\\w|\\d|\\.|:|\\_|\\s|=|\\\"|\\-|\\[|\\]|\\/|@|á|é|í|ó|ú|Á|É|Í|Ó|Ú|Ñ|ñ|&|;|!|?|(|)|,|%|#]*";
            String expRegularBaseInterno = "[\\w|\\d|\\.|:|\\_|\\s|=|\\\"|\\-|\\[|\\]|\\/|@|á|é|í|ó|ú|Á|É|Í|Ó|Ú|Ñ|ñ|&|;|!|?|(|)|,|%|>|<|#]*?";
            String expRegularBaseTitulo = "[\\w|\\d|\\.|:|\\_|\\s|=|\\\"|\\-|\\[|\\]|\\/|@|á|é|í|ó|ú|Á|É|Í|Ó|Ú|Ñ|ñ|&|;|!|?|(|)|,|%|>|<|#]*";
            // The inner part is reluctant, so each match stops at the first "</a>" after the
            // opening tag.
            String expRegular = "<a" + expRegularBase + "href=" + expRegularBase + ">" + expRegularBaseInterno + "</a>";
            //Se contemplan imagenes que estén entre el enlace
            String expRegularImg = "<img" + expRegularBase + "src=" + expRegularBase + ">" + expRegularBaseInterno + ">?";
            
            String[] listCadenasSinEnlaces = descripcion.split(expRegular, -1);
            
            Pattern pattern = Pattern.compile(expRegular);
            Matcher matcher = pattern.matcher(descripcion);
            List<String> listMatches = new ArrayList<String>();
            while (matcher.find()) {
                listMatches.add(matcher.group());
            }
            if (listMatches != null && listMatches.size() > 0) {
                List<String> listCadenas = new ArrayList<String>();
                if (listMatches != null && listMatches.size() > 0) {
                	//Imagen que identifica los enlaces que abren en nueva ventana
                	String imgAbrirNuevaVentana = "<img alt=\"(Abre en nueva ventana)\" src=\"" + urlImgVentanaNueva +
            				"\" class=\"" + classImgNuevaVentana + "\"/>";
                    for (String enlace : listMatches) {
                    	// Links already carrying the "(Abre en nueva ventana)" text are not marked
                    	// again, so running the method twice does not duplicate the marker or the
                    	// icon.
                    	boolean nuevaVentana = (enlace.contains("_blank") && !enlace.contains("(Abre en nueva ventana)"));
                    	//si no existe tag titulo se lo añade; solo cuenta un title=" de la etiqueta de apertura,
                    	//no la palabra en el href o en el texto
                    	int indiceTitle = enlace.substring(0, enlace.indexOf(">")).indexOf("title=\"");
                    	if(indiceTitle < 0){
                    		
    	                    //Extraer el texto del enlace
    	                    expRegular = ">" + expRegularBaseTitulo + "</a>";
    						Pattern pattern2 = Pattern.compile(expRegular);
    						Matcher matcher2 = pattern2.matcher(enlace);
    						String fuente = "";
    						while (matcher2.find()) {
    							fuente = matcher2.group();
    						}
    						fuente = fuente.substring(1);
    						fuente = fuente.replace("</a>", "");
    						
    						// Images inside the link text are cut out and the remaining pieces
    						// joined with single spaces, so the title holds only text.
    						if(fuente.contains("<img")){
    							String[] listCadenasSinImagenes = fuente.split(expRegularImg);
    							fuente = "";
    							if (listCadenasSinImagenes != null && listCadenasSinImagenes.length > 0) {
    								for(String aux : listCadenasSinImagenes){
    									fuente = fuente + aux + " ";
    								}
    								fuente = fuente.trim();
    								
    							}
    						}
    						String titulo = fuente;
    	                   
    						// Each pass keeps the last "\">...</" match and strips those four
    						// delimiter characters, peeling one level of nested markup. Example:
    						// <span class="c">Hola</span> becomes Hola, and the next pass finds no
    						// match. The loop ends because every pass shortens titulo.
    						while(true){
    	                    	//Extraer el texto interior de las etiquetas anidadas
    	                    	expRegular = "\">" + expRegularBaseTitulo + "</";
    	                    	
    							pattern2 = Pattern.compile(expRegular);
    							matcher2 = pattern2.matcher(titulo);
    							boolean entra = false;
    							while (matcher2.find()) {
    								titulo = matcher2.group();
    								entra = true;
    							}
    							if(!entra){
    								titulo = titulo.replaceAll("<br/>", "");
    								titulo = titulo.replaceAll("<br />", "");
    								titulo = titulo.replaceAll("<br>", "");
    								titulo = titulo.replaceAll("<br >", "");
    								if (nuevaVentana) {
    									titulo += " (Abre en nueva ventana)";
    								}
    								// Line breaks are removed first; the title attribute then goes
    								// right after the opening "<a".
    								enlace = enlace.replaceFirst("<a", "<a title=\"" + titulo + "\" ");
    								break;
    								
    							}else{
    								titulo = titulo.substring("\">".length());
    								titulo = titulo.substring(0, titulo.length() - "</".length());
    							}
                    		}
                    	}else{
    						// The offset 7 is the length of title=" and assumes exactly that
    						// spelling with no spaces. Example: in <a title="Ir" href="x">,
    						// "title" is at 3, the value starts at 10 and the next quote is at 12,
    						// so title is "Ir" and the marker is appended inside the quotes.
    						String preTitle = enlace.substring(0, indiceTitle + 7);
    						String postTitle = enlace.substring(indiceTitle + 7);
    						String title = "";
    						int inicioTitleIndex = indiceTitle + 7;
    						int finTitleIndex = postTitle.indexOf("\"") + inicioTitleIndex;
    						postTitle = enlace.substring(finTitleIndex);
    						title = enlace.substring(inicioTitleIndex, finTitleIndex);
    						if (nuevaVentana) {
    							title += " (Abre en nueva ventana)";
    						}
    						enlace = preTitle + title + postTitle;

    					}
                    	if (nuevaVentana) {
							//Se inserta la imagen de nueva ventana antes del cierre </a>
							int indiceCierreA = enlace.indexOf("</a>");
							String preImagen = enlace.substring(0, indiceCierreA);
							enlace = preImagen + imgAbrirNuevaVentana + "</a>";
							
                    	}
                    	
                        listCadenas.add(enlace);
                    }
                    // Split keeps trailing empty pieces, so there is one piece more than links and
                    // they are interleaved as in downloadImagenes, keeping the text around them.
                    if(listCadenasSinEnlaces != null && listCadenasSinEnlaces.length > 1){
                    	cadenaSalida = "";
	                    int i = 0;
	                   
	                    for (String cadena : listCadenas) {
	                        cadenaSalida += " " + listCadenasSinEnlaces[i] + " ";
	                        cadenaSalida += cadena;
	                        i++;
	                    }
	                    if (i == listCadenasSinEnlaces.length - 1) {
	                        cadenaSalida += " " + listCadenasSinEnlaces[i];
	                    }
                    } else {
                    	cadenaSalida = "";
                    	for (String cadena : listCadenas) {
                    		cadenaSalida += cadena;
                    	}
                    }
                }
            }
            return cadenaSalida.trim();
        }
    }catch(Exception e){
    	e.printStackTrace();
    	return descripcion;
    }
    }
    
    /** Pasamos a 9 dígitos y ponemos la letra al final*/
		   public static String parseNIF (String dni ){
			   String result = "";
			   if(dni != null && !"".equals(dni)) {
				   // The letter is the last character taken before hyphens are removed; the number
				   // is then zero-padded to at least 8 digits. Example: "1234567-A" gives letter
				   // A, number 1234567 and "01234567A".
				   String dniOriginal = dni;
				   try {
					   		//SACAR LA LETRA
					   		String letra = dni.substring(dni.length() -1);
					   		//QUITAR GUION
					   		dni = dni.replace("-", "");
					   		//SACAR POSICIONES DEL DNI SIN LETRA
					   		dni = dni.substring( 0,dni.length() -1);
					   		//VALOR NUMERICO DEL DNI SIN LETRA
					   		Integer numero = Integer.valueOf(dni);
					   		Formatter formatter = new Formatter();
					   		//CASTEAR SU VALOR A 8 POSICIONES RELLENA DE CEROS IZQUIERDA
					   		result = formatter.format("%08d", numero).toString();
					   		formatter.close();
					   		//CONCATENAR EL DNI CON LA LETRA EJ. 12345678A
					   		result +=  letra;
				   }
				   catch ( Exception e ){
					   	// When the remaining part is not an int, as with "X1234567L" or a value
					   	// above 2147483647, the input comes back unchanged.
					   	e.printStackTrace();
					   	return dniOriginal;
				   }
			   }
			   else
				   return "";
			return result;
	   }
	   
		 /** Elimina los espacios contiguos a otro espacio, conservando los espacios simples entre caracteres */
		 public static String eliminarEspaciosIntermediosHTML (String cadena){
		   String cadenaSinEspacios="";
		  if(cadena!= null && !"".equalsIgnoreCase(cadena)) {
			  // The first and last characters are always kept; an inner character is kept when it
			  // is not a space or when the one before it is not a space, so a run of spaces
			  // becomes one: "a b  c" gives "a b c".
			  for( int x = 0; x < cadena.length(); x ++){
				  if( x != 0 && x !=  cadena.length()-1){
					  if(x> 0 && x<cadena.length() && (cadena.charAt(x-1) != ' '))
					    cadenaSinEspacios += cadena.charAt(x);
			      else if (x> 0 && x<cadena.length() &&cadena.charAt(x) != ' ')
			    	cadenaSinEspacios += cadena.charAt(x);
			  	} else 
			      cadenaSinEspacios += cadena.charAt(x);
		    }
		  cadenaSinEspacios = cadenaSinEspacios.trim(); 
		  	}else
			  return "";
		  return cadenaSinEspacios;
	  }
		   
	/**Método que recoge un valor web, y le quita los acentos, tildes y la ñ de la URL y la cambia a una letra normal
	 * a partir de ahora, si se cambia la codificación principal de una web, no habrá problemas con el
	 * tratamiento de tildes*/
	public static String modificarTildes(String input) {
		if(input!= null && !"".equals(input)) {
			//Cadena de caracteres original a sustituir.
			String original = "áàäéèëíìïóòöúùüñÁÀÄÉÈËÍÌÏÓÒÖÚÙÜÑçÇ";
			//Cadena de caracteres ASCII que reemplazarán los originales.
			String ascii = "aaaeeeiiiooouuunAAAEEEIIIOOOUUUNcC";
			String output = input;
			// Characters map by position, so original and ascii must keep the same length and
			// order; each pair is a single-character replace over the whole string.
			for (int i=0; i<original.length(); i++) {
				//Reemplazamos los caracteres no válidos.
				output = output.replace(original.charAt(i), ascii.charAt(i));
			}//for i
			return output;
		}
		else
			return "";
		}
	
	/** Nuevo método para alfresco. Recoge un valor web, y le quita los acentos, tildes y la ñ de la URL y la cambia a una letra normal
	 * a partir de ahora, si se cambia la codificación principal de una web, no habrá problemas con el
	 * tratamiento de tildes. También sustituye por '-' los signos de puntuación y caracteres especiales
	 * */
	public static String modificarCaracteresAlfresco(String input) {
		if(input!= null && !"".equals(input)) {
			//Cadena de caracteres original a sustituir.
			String original = "áàäéèëíìïóòöúùüñÁÀÄÉÈËÍÌÏÓÒÖÚÙÜÑçÇºª!|\"@·#$~%&()='?¡¿^`[*+]¨´{}_-.,;:";
			//Cadena de caracteres ASCII que reemplazarán los originales.
			String ascii = "aaaeeeiiiooouuunAAAEEEIIIOOOUUUNcC";
			String output = input;
			// Positions past the end of ascii have no letter, so º, ª and the punctuation become
			// '-' through the caught exception. Spaces are untouched. Example: "Año 2º.pdf" gives
			// "Ano 2--pdf".
			for (int i=0; i<original.length(); i++) {
				char caracterAscii = '-';
				try{
					caracterAscii = ascii.charAt(i);
				}catch(Exception e){
					caracterAscii = '-';
				}
				//Reemplazamos los caracteres no válidos.
				output = output.replace(original.charAt(i), caracterAscii);
			}//for i
			return output;
		}
		else
			return "";
	}
	
	// Título: getExtensionFile
	/**
	* @param String nombreFichero
	* @return String extension
	*/
	public static String getExtensionFile( String nombreFichero ){
		
		if(nombreFichero!= null && !"".equals(nombreFichero)) {
			String extension = "";
			try{
				// Text after the last dot; no dot, or a trailing dot, gives "". Example:
				// "a.tar.gz" gives "gz".
				if(nombreFichero.contains(".")){
					extension = nombreFichero.substring(nombreFichero.lastIndexOf(".") + 1);
				}
			}catch(Exception e){
				e.printStackTrace();
				extension = "";
			}
			return extension;
		}else
			return "";
	}//getExtensionFile

	// Título: getNameFile
	/**
	* @param String nombreFichero
	* @return String name
	*/
	public static String getNameFile( String nombreFichero ){
		
		if(nombreFichero!= null && !"".equals(nombreFichero)) {
			String name = "";
			try{
				// Text before the last dot; a name with no dot gives "" rather than the name, and
				// ".bashrc" gives "".
				if(nombreFichero.contains(".")){
					name = nombreFichero.substring( 0, nombreFichero.lastIndexOf("."));
				}
			}catch(Exception e){
				e.printStackTrace();
				name = "";
			}
			return name;
		}
		else
			return "";
	}//getNameFile
}
