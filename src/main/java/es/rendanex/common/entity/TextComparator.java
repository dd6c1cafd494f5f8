/*
 * Lists eight ways of comparing text values; this file does not define how each one is applied.
 */
package es.rendanex.common.entity;

public enum TextComparator {

	EQUALS, STARTS_WITH, ENDS_WITH, CONTAINS, ILIKE, UPPERCASE_TRANSLATE, UPPERCASE_TRANSLATE_EQ, IEQUALS

}
