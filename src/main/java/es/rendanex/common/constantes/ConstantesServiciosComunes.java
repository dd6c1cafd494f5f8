/*
 * Holds shared string constants, grouped by prefix. Most come in pairs: a dotted lower-case key
 * such as servlet.html.cabecera and an upper-case identifier such as PAE_HTML_CABECERA. The VUDS,
 * RIS, 060, SEDE060 and PAG groups repeat this pattern, and several of them reuse the very same
 * dotted key under a different field name. The class has no methods and no state beyond these
 * fields. All but four fields are static final with a literal value, so the compiler copies the
 * value into each class that reads it, and changing one needs those classes rebuilt.
 */
package es.rendanex.common.constantes;

/**
 * The Class ConstantesServiciosComunes.
 */
public class ConstantesServiciosComunes {
	
	/** The Constant HTML_CABECERA. */
	public static final String HTML_CABECERA="servlet.html.cabecera";
	
	/** The Constant HTML_FOOTER. */
	public static final String HTML_FOOTER="servlet.html.footer";
	
	/** The Constant HTML_MENU_DER. */
	public static final String HTML_MENU_DER="servlet.html.menu.der";
	
	/** The Constant CABECERA. */
	public static final String CABECERA="PAE_HTML_CABECERA";
	
	/** The Constant PIE. */
	public static final String PIE="PAE_HTML_PIE";
	
	/** The Constant MENU_DER. */
	public static final String MENU_DER="PAE_HTML_MENU_DER";
	
	/** VUDS */
	public static String VUDS_MENU_IZQUIERDO="VUDS_HTML_MENU_IZQUIERDO";
	/**
	 * These three and the field just above are the only non-final fields, so they are not
	 * compile-time constants. Readers fetch the current value at run time, and any assignment
	 * elsewhere is seen by all readers. Their keys spell izquierdo and derecho in full, unlike the
	 * izq and der keys elsewhere.
	 */
	public static String VUDS_HTML_MENU_IZQUIERDO="servlet.html.menu.izquierdo";
	public static String VUDS_MENU_DERECHO="VUDS_HTML_MENU_DERECHO";
	public static String VUDS_HTML_MENU_DERECHO="servlet.html.menu.derecho";

	/** The Constant HTML_MENU_IZQ_ADMIN. */
	public static final String HTML_MENU_IZQ_ADMIN="servlet.html.menu.izq.admin";
	
	/** The Constant MENU_IZQ_ADMIN. */
	public static final String MENU_IZQ_ADMIN="PAE_HTML_MENU_IZQ_ADMIN";

	/** The Constant HTML_MENU_IZQ_NEWS. */
	public static final String HTML_MENU_IZQ_NEWS="servlet.html.menu.izq.news";
	
	/** The Constant MENU_IZQ_NEWS. */
	public static final String MENU_IZQ_NEWS="PAE_HTML_MENU_IZQ_NEWS";

	/** The Constant HTML_CUERPO_NEWS. */
	public static final String HTML_CUERPO_NEWS="servlet.html.cuerpo.news";
	
	/** The Constant CUERPO_NEWS. */
	public static final String CUERPO_NEWS="PAE_HTML_CUERPO_NEWSLETTER";
	
	/** The Constant HTML_MENU_IZQ_EVENTOS. */
	public static final String HTML_MENU_IZQ_EVENTOS="servlet.html.menu.izq.eventos";

	/** The Constant MENU_IZQ_EVENTOS. */
	public static final String MENU_IZQ_EVENTOS="PAE_HTML_MENU_IZQ_PAE_EVENTOS";
	
	/** The Constant HTML_MENU_IZQ_COM. */
	public static final String HTML_MENU_IZQ_COM="servlet.html.menu.izq.com";
	
	/** The Constant MENU_IZQ_COM. */
	public static final String MENU_IZQ_COM="PAE_HTML_MENU_IZQ_COM";
	
	/** The Constant HTML_MENU_IZQ_CTT. */
	public static final String HTML_MENU_IZQ_CTT="servlet.html.menu.izq.ctt";
	
	/** The Constant MENU_IZQ_CTT. */
	public static final String MENU_IZQ_CTT="PAE_HTML_MENU_IZQ_CTT";

	/** The Constant HTML_BANNER_CTT. */
	public static final String HTML_BANNER_CTT="servlet.html.banner.cabecera.ctt";
	
	/** The Constant BANNER_CTT. */
	public static final String BANNER_CTT="PAE_HTML_BANNER_CTT";
	
	/** The Constant HTML_MENU_IZQ_CPCSAE. */
	public static final String HTML_MENU_IZQ_CPCSAE="servlet.html.menu.izq.cpcsae";
	
	/** The Constant MENU_IZQ_CPCSAE. */
	public static final String MENU_IZQ_CPCSAE="PAE_HTML_MENU_IZQ_CPCSAE";

	/** The Constant HTML_BANNER_CPCSAE. */
	public static final String HTML_BANNER_CPCSAE="servlet.html.banner.cpcsae";
	
	/** The Constant BANNER_CPCSAE. */
	public static final String BANNER_CPCSAE="PAE_HTML_BANNER_CPCSAE";
	
	/** The Constant HTML_BANNER_PORTAFIRMAS. */
	public static final String HTML_BANNER_PORTAFIRMAS="servlet.html.banner.portafirmas";
	
	/** The Constant BANNER_PORTAFIRMAS. */
	public static final String BANNER_PORTAFIRMAS="PAE_HTML_BANNER_PORTAFIRMAS";
	
	/** The Constant HTML_MENU_IZQ_BIBLIO. */
	public static final String HTML_MENU_IZQ_BIBLIO="servlet.html.menu.izq.biblio";
	
	/** The Constant MENU_IZQ_BIBLIO. */
	public static final String MENU_IZQ_BIBLIO="PAE_HTML_MENU_IZQ_BIBLIO";

	/** The Constant HTML_MENU_IZQ_FOROS. */
	public static final String HTML_MENU_IZQ_FOROS="servlet.html.menu.izq.foros";
	
	/** The Constant MENU_IZQ_FOROS. */
	public static final String MENU_IZQ_FOROS="PAE_HTML_MENU_IZQ_FOROS";
	
	/** The Constant HTML_MENU_IZQ_CONFIGURACION. */
	public static final String HTML_MENU_IZQ_CONFIGURACION="servlet.html.menu.izq.configuracion";
	
	/** The Constant MENU_IZQ_CONFIGURACION. */
	public static final String MENU_IZQ_CONFIGURACION="PAE_HTML_MENU_IZQ_CONFIGURACION";

	/** The Constant HTML_CABECERA_CAS. */
	public static final String HTML_CABECERA_CAS="servlet.html.cabecera.cas";
	
	/** The Constant HTML_FOOTER_CAS. */
	public static final String HTML_FOOTER_CAS="servlet.html.footer.cas";
	
	/** The Constant HTML_MENU_DER_CAS. */
	public static final String HTML_MENU_DER_CAS="servlet.html.menu.der.cas";
	
	/** The Constant HTML_MENU_IZQ_CAS. */
	public static final String HTML_MENU_IZQ_CAS="servlet.html.menu.izq.cas";
	
	/** The Constant CABECERA_CAS. */
	public static final String CABECERA_CAS="PAE_HTML_CABECERA_CAS";
	
	/** The Constant PIE_CAS. */
	public static final String PIE_CAS="PAE_HTML_PIE_CAS";
	
	/** The Constant MENU_DER_CAS. */
	public static final String MENU_DER_CAS="PAE_HTML_MENU_DER_CAS";
	
	/** The Constant MENU_IZQ_CAS. */
	public static final String MENU_IZQ_CAS="PAE_HTML_MENU_IZQ_CAS";

	/** The Constant HTML_CABECERA_GUS. */
	public static final String HTML_CABECERA_GUS="servlet.html.cabecera.gus";
	
	/** The Constant HTML_FOOTER_GUS. */
	public static final String HTML_FOOTER_GUS="servlet.html.footer.gus";

	/** The Constant CABECERA_GUS. */
	public static final String CABECERA_GUS="POR_HTML_CABECERA_GUS";
	
	/** The Constant PIE_GUS. */
	public static final String PIE_GUS="POR_HTML_PIE_GUS";

	/** The Constant HTML_CABECERA_URLS. */
	public static final String HTML_CABECERA_URLS="servlet.html.cabecera.urls";
	
	/** The Constant HTML_FOOTER_URLS. */
	public static final String HTML_FOOTER_URLS="servlet.html.footer.urls";

	/** The Constant CABECERA_URLS. */
	public static final String CABECERA_URLS="POR_HTML_CABECERA_URLS";
	
	/** The Constant PIE_URLS. */
	public static final String PIE_URLS="POR_HTML_PIE_URLS";
	
	/** The Constant HTML_CABECERA_FOROS. */
	public static final String HTML_CABECERA_FOROS="servlet.html.cabecera.foros";
	
	/** The Constant HTML_FOOTER_FOROS. */
	public static final String HTML_FOOTER_FOROS="servlet.html.footer.foros";

	/** The Constant CABECERA_FOROS. */
	public static final String CABECERA_FOROS="POR_HTML_CABECERA_FOROS";
	
	/** The Constant PIE_FOROS. */
	public static final String PIE_FOROS="POR_HTML_PIE_FOROS";
	
	/** The Constant HTML_CABECERA_ENCUESTAS. */
	public static final String HTML_CABECERA_ENCUESTAS="servlet.html.cabecera.encuestas";
	
	/** The Constant HTML_FOOTER_ENCUESTAS. */
	public static final String HTML_FOOTER_ENCUESTAS="servlet.html.footer.encuestas";

	/** The Constant CABECERA_ENCUESTAS. */
	public static final String CABECERA_ENCUESTAS="POR_HTML_CABECERA_ENCUESTAS";
	
	/** The Constant PIE_ENCUESTAS. */
	public static final String PIE_ENCUESTAS="POR_HTML_PIE_ENCUESTAS";
	
	/** The Constant HTML_ERROR_COMUNES. */
	public static final String HTML_ERROR_COMUNES="servlet.html.error";
	
	/** The Constant ERROR_COMUNES. */
	public static final String ERROR_COMUNES="POR_HTML_ERROR";

	/** VUDS */
	public static final String VUDS_CABECERA="VUDS_HTML_CABECERA";
	/**
	 * VUDS_PIE pairs with VUDS_HTML_FOOTER; the identifiers say PIE where the keys say footer.
	 */
	public static final String VUDS_PIE="VUDS_HTML_PIE";
	public static final String VUDS_MENU_DER="VUDS_HTML_MENU_DER";
	/**
	 * These three keys equal HTML_CABECERA, HTML_FOOTER and HTML_MENU_DER. Equal string literals
	 * are one interned instance, so == and equals both hold between them, and a string switch
	 * cannot use two of them as case labels.
	 */
	public static final String VUDS_HTML_CABECERA="servlet.html.cabecera";
	public static final String VUDS_HTML_FOOTER="servlet.html.footer";
	public static final String VUDS_HTML_MENU_DER="servlet.html.menu.der";
	
	/**
	 * These equal HTML_CABECERA_CAS and HTML_FOOTER_CAS; only the VUDS identifiers below differ
	 * from the CAS group above.
	 */
	public static final String VUDS_HTML_CABECERA_CAS="servlet.html.cabecera.cas";
	public static final String VUDS_HTML_FOOTER_CAS="servlet.html.footer.cas";
	
	public static final String VUDS_CABECERA_CAS="VUDS_HTML_CABECERA_CAS";
	public static final String VUDS_PIE_CAS="VUDS_HTML_PIE_CAS";
	
	/** RIS */
	public static final String RIS_CABECERA="RIS_HTML_CABECERARIS";
	/**
	 * Unlike the other groups, the RIS suffix is appended to the key with no dot, giving
	 * servlet.html.cabeceraRIS and servlet.html.footerRIS, and key comparisons are case-sensitive.
	 */
	public static final String RIS_PIE="RIS_HTML_PIERIS";

	public static final String RIS_HTML_CABECERARIS="servlet.html.cabeceraRIS";
	public static final String RIS_HTML_FOOTERRIS="servlet.html.footerRIS";
	
	
	/** 060 */
	public static final String p060_CABECERA="060_HTML_CABECERA";
	/**
	 * Field names in this group start with p because a Java identifier cannot begin with a digit;
	 * the identifier values themselves keep the leading 060.
	 */
	public static final String p060_PIE="060_HTML_PIE";
	/**
	 * These are the same keys as HTML_CABECERA, HTML_FOOTER and PAG_HTML_CABECERA. If these keys
	 * go into one map they collide, and only the last value put stays.
	 */
	public static final String p060_HTML_CABECERA="servlet.html.cabecera";
	public static final String p060_HTML_FOOTER="servlet.html.footer";

	public static final String p060_HTML_MENU_IZQ_PARTICIPACION="servlet.html.menu.izq.participacion";
	public static final String p060_MENU_IZQ_PARTICIPACION="060_HTML_MENU_IZQ_PARTICIPACION";
	/**
	 * All four CAS keys repeat those in the CAS group above, and three of them also appear in the
	 * PAG CAS keys.
	 */
	public static final String p060_HTML_CABECERA_CAS="servlet.html.cabecera.cas";
	public static final String p060_HTML_FOOTER_CAS="servlet.html.footer.cas";
	public static final String p060_HTML_MENU_IZQ_CAS="servlet.html.menu.izq.cas";
	public static final String p060_HTML_MENU_DER_CAS="servlet.html.menu.der.cas";
	public static final String p060_CABECERA_CAS="060_HTML_CABECERA_CAS";
	public static final String p060_PIE_CAS="060_HTML_PIE_CAS";
	public static final String p060_MENU_IZQ_CAS="060_HTML_MENU_IZQ_CAS";
	public static final String p060_MENU_DER_CAS="060_HTML_MENU_DER_CAS";	

	
	/**
	 * These are the identifiers for this group. The matching keys below use the servlet.sede.
	 * prefix rather than servlet., so they never equal keys from the other groups.
	 */
	public static final String pSEDE060_CABECERA="SEDE060_HTML_CABECERA";
	public static final String pSEDE060_PIE="SEDE060_HTML_PIE";
	public static final String pSEDE060_LATERAL="SEDE060_HTML_LATERAL";
	public static final String pSEDE060_MIGAS="SEDE060_HTML_MIGAS";
	public static final String pSEDE060_ENT_ORGANISMO="SEDE060_HTML_ENT_ORGANISMO";
	public static final String pSEDE060_ENT_TRAMITE="SEDE060_HTML_ENT_TRAMITE";
	/**
	 * The identifier and the key spell the last part differently: SERVICIOSELECTRONICOS1 in upper
	 * case here, ServiciosElectronicos1 in mixed case in the key.
	 */
	public static final String pSEDE060_MENU_SERVELEC="SEDE060_HTML_MENU_IZQ_SERVICIOSELECTRONICOS1";
	
	/**
	 * The PIE field holds a footer key. The ent_organismo, ent_tramite and menu_izq parts use
	 * underscores rather than dots after html.
	 */
	public static final String pSEDE060_HTML_CABECERA="servlet.sede.html.cabecera";
	public static final String pSEDE060_HTML_PIE="servlet.sede.html.footer";
	public static final String pSEDE060_HTML_LATERAL="servlet.sede.html.lateral";
	public static final String pSEDE060_HTML_MIGAS="servlet.sede.html.migas";
	public static final String pSEDE060_HTML_ENT_ORGANISMO="servlet.sede.html.ent_organismo";
	public static final String pSEDE060_HTML_ENT_TRAMITE="servlet.sede.html.ent_tramite";
	public static final String pSEDE060_HTML_MENU_SERVELEC="servlet.sede.html.menu_izq_ServiciosElectronicos1";
	
	/**
	 * The _BYN identifiers add _BYN to the plain ones. Their keys add _byn after an underscore,
	 * not a dot, so servlet.sede.html.cabecera becomes servlet.sede.html.cabecera_byn.
	 */
	public static final String pSEDE060_CABECERA_BYN="SEDE060_HTML_CABECERA_BYN";
	public static final String pSEDE060_PIE_BYN="SEDE060_HTML_PIE_BYN";
	public static final String pSEDE060_LATERAL_BYN="SEDE060_HTML_LATERAL_BYN";
	public static final String pSEDE060_MIGAS_BYN="SEDE060_HTML_MIGAS_BYN";
	
	public static final String pSEDE060_HTML_CABECERA_BYN="servlet.sede.html.cabecera_byn";
	public static final String pSEDE060_HTML_PIE_BYN="servlet.sede.html.footer_byn";
	public static final String pSEDE060_HTML_LATERAL_BYN="servlet.sede.html.lateral_byn";
	public static final String pSEDE060_HTML_MIGAS_BYN="servlet.sede.html.migas_byn";


	/** PAG */
	public static final String PAG_HTML_CABECERA="servlet.html.cabecera";
	/**
	 * The cabecera and footer keys repeat HTML_CABECERA and HTML_FOOTER, and
	 * menu.izq.participacion repeats p060_HTML_MENU_IZQ_PARTICIPACION; the other PAG keys appear
	 * only here.
	 */
	public static final String PAG_HTML_FOOTER="servlet.html.footer";
	public static final String PAG_HTML_MENU_IZQ_PARTICIPACION="servlet.html.menu.izq.participacion";
	public static final String PAG_HTML_MENU_IZQ_EADMON="servlet.html.menu.izq.eadmon";
	public static final String PAG_HTML_MENU_IZQ_TRAMITES="servlet.html.menu.izq.tramites";
	public static final String PAG_HTML_MENU_IZQ_ATENCIUD="servlet.html.menu.izq.atenciud";
	public static final String PAG_HTML_MENU_IZQ_EMPLBECAS="servlet.html.menu.izq.emplbecas";
	public static final String PAG_HTML_MENU_IZQ_CONTACTO="servlet.html.menu.izq.contacto";
	public static final String PAG_HTML_MENU_DER_BOLETINES="servlet.html.menu.der.boletines";
	public static final String PAG_HTML_MENU_DER_HVITALES="servlet.html.menu.der.hvitales";
	public static final String PAG_HTML_MENU_DER_CATALOGOS="servlet.html.menu.der.catalogos";
	
	/**
	 * Each identifier is PAG_HTML_ plus the part of the field name after PAG_; for example,
	 * PAG_MENU_IZQ_EADMON holds PAG_HTML_MENU_IZQ_EADMON.
	 */
	public static final String PAG_CABECERA="PAG_HTML_CABECERA";
	public static final String PAG_PIE="PAG_HTML_PIE";
	public static final String PAG_MENU_IZQ_PARTICIPACION="PAG_HTML_MENU_IZQ_PARTICIPACION";
	public static final String PAG_MENU_IZQ_EADMON="PAG_HTML_MENU_IZQ_EADMON";
	public static final String PAG_MENU_IZQ_TRAMITES="PAG_HTML_MENU_IZQ_TRAMITES";
	public static final String PAG_MENU_IZQ_ATENCIUD="PAG_HTML_MENU_IZQ_ATENCIUD";
	public static final String PAG_MENU_IZQ_EMPLBECAS="PAG_HTML_MENU_IZQ_EMPLBECAS";
	public static final String PAG_MENU_IZQ_CONTACTO="PAG_HTML_MENU_IZQ_CONTACTO";
	public static final String PAG_MENU_DER_BOLETINES="PAG_HTML_MENU_DER_BOLETINES";
	public static final String PAG_MENU_DER_HVITALES="PAG_HTML_MENU_DER_HVITALES";
	public static final String PAG_MENU_DER_CATALOGOS="PAG_HTML_MENU_DER_CATALOGOS";

	/**
	 * PAG_HTML_PIE_CAS holds servlet.html.footer.cas, the same key as HTML_FOOTER_CAS, so its name
	 * says PIE where the CAS group above says FOOTER.
	 */
	public static final String PAG_HTML_CABECERA_CAS="servlet.html.cabecera.cas";
	public static final String PAG_HTML_PIE_CAS="servlet.html.footer.cas";
	public static final String PAG_HTML_MENU_IZQ_CAS="servlet.html.menu.izq.cas";
	
	/**
	 * These are the last pairs. PAG has no menu.der.cas pair, unlike the CAS and 060 groups.
	 */
	public static final String PAG_CABECERA_CAS="PAG_HTML_CABECERA_CAS";
	public static final String PAG_PIE_CAS="PAG_HTML_PIE_CAS";
	public static final String PAG_MENU_IZQ_CAS="PAG_HTML_MENU_IZQ_CAS";
}
