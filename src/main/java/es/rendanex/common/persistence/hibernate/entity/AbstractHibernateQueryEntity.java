package es.rendanex.common.persistence.hibernate.entity;

import es.rendanex.common.entity.AbstractQueryEntity;
import es.rendanex.common.entity.FieldOrder;
import es.rendanex.common.entity.OrderType;

import java.io.Serializable;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;

/**
 * Abstract class to do queries.
 * The subclass must implement <code>addCriteria</code> method.
 *  
 * The subclass example:
 * 
 * <pre>
 * public class FooQuery extends AbstractHibernateQueryEntity<Foo> {
 * 
 *  private String name;
 * 
 *  public String getName() {
 *  	return name;
 *  }
 * 
 *  public void setName(String name) {
 *  	this.name = name;
 *  }
 * 
 *  public void addCriteria(Criteria criteria, boolean useOrder) {
 *  	if (!StringUtils.isEmpty(name)) {
 *  		criteria.add(Expression.like("name", StringUtils.getStringForLikePattern(name, false, true)));
 *  	}
 *  }
 * 
 * }
 * </pre>
 * 
 */

public abstract class AbstractHibernateQueryEntity<T extends Serializable> extends AbstractQueryEntity {

	/**
	 * Serial UID.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * When true, only search marks its Criteria read-only; searchUnique, searchId and count ignore
	 * the flag.
	 */
	private boolean readonly = false;
	
	/**
	 * When true, search and searchUnique evict the loaded entities from the session; searchId and
	 * count ignore the flag.
	 */
	private boolean detached = false;

	/**
	 * If useOrder is false, then not applies orders.
	 * 
	 * @param criteria
	 * @param useOrder
	 */
	public abstract void addCriteria(Criteria criteria, boolean useOrder);

	/**
	 * Apply order criteria.
	 * 
	 * @param criteria
	 */
	protected void applyOrder(Criteria criteria) {
		// Orders whose type is neither ASC nor DESC, including null, are silently skipped.
		for (FieldOrder fieldOrder : getOrders()) {
			if (fieldOrder.getOrderType() == OrderType.ASC) {
				criteria.addOrder(Order.asc(fieldOrder.getFieldName()));
			} else if (fieldOrder.getOrderType() == OrderType.DESC) {
				criteria.addOrder(Order.desc(fieldOrder.getFieldName()));
			}
		}
	}

	/**
	 * Apply order criteria to a parent.
	 * 
	 * @param parentName
	 * @param criteria
	 */
	protected void applyOrder(String parentName, Criteria criteria) {
		// The alias is derived from the path, e.g. "customer" becomes "customerAlias" and a field
		// "name" is ordered as "customerAlias.name".
		String alias = parentName + "Alias";
		// createAlias adds an inner join, so rows without the parent association are excluded from
		// the results.
		criteria = criteria.createAlias(parentName, alias);
		for (FieldOrder fieldOrder : getOrders()) {
			String fieldAlias = alias + "." + fieldOrder.getFieldName();
			if (fieldOrder.getOrderType() == OrderType.ASC) {
				criteria.addOrder(Order.asc(fieldAlias));
			} else if (fieldOrder.getOrderType() == OrderType.DESC) {
				criteria.addOrder(Order.desc(fieldAlias));
			}
		}
	}

	/**
	 * @return the readonly
	 */
	public boolean isReadonly() {
		return readonly;
	}

	/**
	 * @param readonly the readonly to set
	 */
	public void setReadonly(boolean readonly) {
		this.readonly = readonly;
	}

	/**
	 * @return the detached
	 */
	public boolean isDetached() {
		return detached;
	}

	/**
	 * @param detached the detached to set
	 */
	public void setDetached(boolean detached) {
		this.detached = detached;
	}
}
