/*
 * Sort direction, ascending or descending, that a FieldOrder is built with.
 */
package es.rendanex.common.entity;

public enum OrderType {

	ASC,
	DESC;

}
