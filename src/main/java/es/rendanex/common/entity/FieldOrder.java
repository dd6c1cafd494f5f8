package es.rendanex.common.entity;

import java.io.Serializable;

/**
 * Field name and sort direction of one order of a query.
 */
public class FieldOrder implements Serializable {

	private static final long serialVersionUID = 1L;
	private String fieldName;
	private OrderType orderType;

	public FieldOrder(String fieldName, OrderType orderType) {
		this.fieldName = fieldName;
		this.orderType = orderType;
	}

	public String getFieldName() {
		return fieldName;
	}

	public OrderType getOrderType() {
		return orderType;
	}

}
