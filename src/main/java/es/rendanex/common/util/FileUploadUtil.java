/*
 * Reads the whole contents of an uploaded multipart file into a byte array.
 */
package es.rendanex.common.util;

import java.io.IOException;

import org.springframework.web.multipart.commons.CommonsMultipartFile;

public class FileUploadUtil {
	
	public static byte[] convertFileToByte(CommonsMultipartFile fichero) throws IOException{
		return fichero.getBytes();
	}

}
