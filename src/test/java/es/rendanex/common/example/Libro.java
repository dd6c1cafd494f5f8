package es.rendanex.common.example;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * Entidad del ejemplo.
 */
@Entity
public class Libro implements Serializable {

	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue
	private Long id;
	private String titulo;
	private Integer anio;

	public Libro() {
	}

	public Libro(String titulo, Integer anio) {
		this.titulo = titulo;
		this.anio = anio;
	}

}
