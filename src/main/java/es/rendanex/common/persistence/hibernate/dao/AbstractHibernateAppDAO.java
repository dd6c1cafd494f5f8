package es.rendanex.common.persistence.hibernate.dao;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Abstract Hibernate DAO.
 * 
 */
public abstract class AbstractHibernateAppDAO extends HibernateDaoSupport {

	/**
	 * Sets the application SessionFactory on this DAO.
	 * 
	 * Injected via @Resource.
	 * 
	 * @param sessionFactoryApp
	 */
	@Resource
	public void setSessionFactoryApp(SessionFactory sessionFactoryApp) {
		// Hands the factory to HibernateDaoSupport, which builds the HibernateTemplate from it, so
		// every getHibernateTemplate() call in subclasses depends on this injection.
		super.setSessionFactory(sessionFactoryApp);
	}
}
