/*
 * Checks that an uploaded multipart file is converted to exactly the bytes it was written with.
 */
package es.rendanex.common.util;

import static org.junit.Assert.assertArrayEquals;

import java.io.OutputStream;

import org.apache.commons.fileupload.disk.DiskFileItem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.web.multipart.commons.CommonsMultipartFile;

public class FileUploadUtilTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Test
	public void ficheroSubidoABytes() throws Exception {
		byte[] contenido = "contenido del fichero".getBytes("UTF-8");
		// The threshold of 4 bytes is below the 21-byte content, so the item is stored as a file
		// in the temporary folder and the conversion reads it from disk.
		DiskFileItem item = new DiskFileItem("fichero", "text/plain", false, "f.txt", 4, carpeta.getRoot());
		OutputStream salida = item.getOutputStream();
		salida.write(contenido);
		salida.close();
		assertArrayEquals(contenido, FileUploadUtil.convertFileToByte(new CommonsMultipartFile(item)));
	}
}
