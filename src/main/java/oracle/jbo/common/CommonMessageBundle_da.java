/*
 * Supplies a fixed table of Danish message texts, each paired with a five-digit string key, as a
 * subclass of CommonMessageBundle. The class adds no state or logic of its own. getContents hands
 * back one static two-column array. Rows in the 023xx and 024xx ranges read as short descriptions
 * of configuration settings, while most 33xxx rows and 12300 read as error messages, several with
 * numbered placeholders. Callers reach a text through its key string, so a key must match exactly,
 * including its leading zeros.
 */
package oracle.jbo.common;

/**
 * Holds only Danish text for keys that are shared with CommonMessageBundle. Adding or changing a
 * message here means editing a row in sMessageStrings and keeping its key exactly as written,
 * since a key that differs by even a leading zero is a separate entry.
 */
public class CommonMessageBundle_da extends CommonMessageBundle
{
  /**
   * Does nothing beyond superclass construction. Any per-instance state comes from
   * CommonMessageBundle, and the message content lives in a static table that exists once for the
   * class, not once per instance.
   */
  public CommonMessageBundle_da()
  {
    super();
  }

  /**
   * Returns the key and text table. Each row is a two-element array whose first element is the key
   * string and whose second is the Danish text, for example the row with key "33005" pairs that
   * key with "Konfiguration {0} ikke fundet".
   */
  public Object[][] getContents()
  {
    // Returns the shared static array itself rather than a copy, so every call and every instance
    // see the same object. A write through the returned array or one of its rows would change the
    // text for all later callers.
    return sMessageStrings;
  }

  static final private Object[][] sMessageStrings = {
    { "02300", "Distributionsplatform" },

    { "02301", "Forbindelsestilstand brugt til Visigenic ORB (1|2|3|4)" },
    { "02302", "Navn p\u00e5 v\u00e6rtsmaskinen" },
    { "02303", "Forbindelsesport" },
    { "02304", "Applikationssti" },
    { "02403", "Jndi-navn til at finde applikationsmodulside" },

     { "02305", "Brug persistent samling for spill-over for view-r\u00e6kke?" },
     { "02306", "Maksimalt antal r\u00e6kker i en persistent samlingsnode" },
    { "02307", "Maksimalt antal aktive noder (i hukommelsen) i en persistent samling" },
    { "02308", "Persistent samlingsstyring" },
    { "02309", "Klasse for strengstyrings-factory" },
    { "02310", "Objekt-marshaller-klasse" },
    { "02311", "Navn p\u00e5 persistent transaktionstabel" },
    { "02312", "Navn p\u00e5 persistent transaktionssekvens" },
    { "02314", "For\u00f8gelse af persistent transaktionssekvens" },
    { "02313", "Navn p\u00e5 persistent samlingsstyringstabel" },
    { "02320", "Navn p\u00e5 pakke, der skal indl\u00e6ses dynamisk (ingen standard)" },
    { "02321", "Klasse for MetaObjectManager-kontekst-factory" },
    { "02322", "Klassenavn for BC4J-servers startkontekst-factory" },
    { "02323", "MetaObjectManager-XML-startkontekst" },
    { "02324", "Lazy-indl\u00e6sning af applikationsmodulkomponenter (true|false)" },
    { "02325", "Kompatibel med 3.2.3 (true|false)" },
    { "02326", "Kompatibel med 9.0.3 (true|false)" },
    { "02330", "Lazy-indl\u00e6sning af meta-objekter (true|false)" },
    { "02331", "SQLBuilder-implementering" },
    { "02332", "TypeMap-implementering" },
    { "02333", "Navn p\u00e5 klasse, der implementerer jdbc-driver" },

    { "02335", "SQL-s\u00e6tning-trailer-klausul til l\u00e5sning (f.eks.: FOR UPDATE)" },
    { "02340", "BC4J-standardsessionssproget - del af landestandarden" },
    { "02341", "BC4J-standardsessionsland - del af landestandarden" },
    { "02342", "Kontroll\u00e9r fetch-funktion for view-objekter (\" + PropertyConstants.ENV_FETCH_AS_NEEDED + \"|\" + PropertyConstants.ENV_FETCH_ALL + \")" },
     { "02343", "Brug f\u00e6lles data-handles til f\u00e6lles metadata (true|false)" },
     { "02344", "Navn p\u00e5 f\u00e6lles data-handle for f\u00e6lles metadata" },
     { "02345", "Global substitutionsliste" },
     { "02346", "Projekt til brug for global substitution" },

    { "02347", "Maksimalt antal mark\u00f8rer, der skal bruges af sessionen" },
    { "02348", "Bestemmer, om failover skal finde sted ved indtjekning i applikationsmodulpuljen" },
    { "02349", "Maksimal st\u00f8rrelse p\u00e5 en JDBC-forbindelsespulje" },
    { "02350", "Startst\u00f8rrelse p\u00e5 en JDBC-forbindelsespulje" },
    { "02351", "Bevares tilknytninger af entitets-rowset konsistente?" },
    { "02352", "Hvilken implementering af en forbindelsespuljestyring skal bruges" },
    { "02353", "Spor al JDBC-aktivitet med linjer, der har flag \'\" + PropertyConstants.JDBC_MARKER + \"\'" },
    { "02354", "Defin\u00e9r kolonnel\u00e6ngde for alle JDBC CHAR- eller VARCHAR2-kolonner" },
    { "02355", "Erkl\u00e6r et katalog til oprettelse af midlertidige filer." },
    { "02356", "Erkl\u00e6rer den jdbc-forbindelsesstreng, der skal bruges til at lagre AM-tilstand, VO-spill-to-disk osv." },

    { "02357", "Den type fejlfindingsimplementering, der skal bruges" },
    { "02358", "Pr\u00e6fiks tilf\u00f8jet foran DebugDiagnostic-linjer" },
    { "02359", "Vis oplysninger om tid mellem fejlfindingskald" },
    { "02360", "Vis navnet p\u00e5 funktionen i diagnostik (expensive)" },
    { "02361", "Vis det faktiske trace-niveau for fejlfindingsmeddelelsen (sj\u00e6ldent brugt)" },
    { "02362", "For\u00f8g en t\u00e6llers v\u00e6rdi, og vis den i starten af hver fejlfindingslinje" },
    { "02363", "Vis kun fejlfindingsmeddelelser med et trace-niveau p\u00e5 mindre end eller lig med denne t\u00e6rskel" },

    { "02364", "Skift den underliggende JDBC-driver til udf\u00f8rlig tilstand" },
    { "02400", "Standardl\u00e5setilstand for et applikationsmodul {pessimistic|optimistic}" },
    { "02334", "SQL-foresp\u00f8rgselsstreng for databasesystemtid" },
    { "02365", "Release-tilstand for applikationsmodulpulje (Stateless|Stateful|Reserved)" },

    { "02366", "JNDI: Identitet for principal (f.eks. bruger) for autentificeringsskemaet" },
    { "02367", "JNDI: Principals ID-oplysninger til autentificeringsskemaet" },
    { "02368", "T\u00e6rskelst\u00f8rrelse for applikationsmodulpulje, hvor refererede applikationsmoduler skal genbruges" },
    { "02369", "Tid efter udl\u00f8b af applikationsmodulsessionens bean-transaktion" },
    { "02404", "Frigiv og hent jdbc-forbindelse igen efter udf\u00f8relse af appmdule-sessionens bean-transaktion" },
    { "02405", "Brug 9.0.2-kompatibel oracle.jbo.server.NullDbtransactionImpl, n\u00e5r der ikke er oprettet forbindelse til databasen" },
    { "02406", "Gem snapshots i transaktionens levetid" },
    { "02407", "Destination for undo-snapshots {transient|persistent}" },
    { "02408", "Maksimumst\u00f8rrelse for passiveringsstak (standard 10)" },
    { "02410", "Gendan transaktionstilstand ved brug af passivering, hvis der opst\u00e5r en undtagelse efter post (standard false)" },
    { "02411", "Intern: Tilstand, der skal bruges til h\u00e5ndtering af databasetilstand ved afbrydelse af forbindelsen" },
    { "02412", "ApplicationPool-levetid for ApplicationModule-instanser." },
    { "02413", "ConnectionPool-levetid for Connection-instanser." },
    { "02409", "Failover ved transparent BC4J JDBC-forbindelse" },
    { "02370", "Navn p\u00e5 sessionsklasse i middle-tier, som implementerer oracle.jbo.Session-gr\u00e6nsefladen" },
    { "02371", "DatabaseTransaktionFactory-klasse, der skal bruges til oprettelse af databasetransaktion" },
    { "02372", "Tid, som en anmodning skal vente p\u00e5, at en JDBC-forbindelse frigives til forbindelsespuljen" },
    { "02373", "Den type lagring, database eller fil, der skal bruges til applikationsmodulpassivering" },
    { "02414", "" },
    { "02374", "Skemanavn, hvor BC4J-runtime-biblioteker distribueres" },
    { "02375", "Forbindelse {0} ikke fundet i XSQLConfig.xml" },
    { "02376", "View-objekt {0} ikke fundet" },
    { "02377", "Du skal angive {0}-attributtet" },
    { "02378", "Du skal angive {0}- eller {1}-attributtet" },

    { "02379", "Maksimal browser-cookie-alder for applikationsmodulsessioner i pulje" },
    { "02380", "Brugerdefineret ApplicationPool-implementeringsklasse" },
    { "02381", "EJB-container-transaktionstype" },
    { "02382", "Bestemmer, om applikationspuljen skal frigive applikationsmodulforbindelsen ved indtjekning" },
    { "02383", "Holdes view-links som standard konsistente?" },
    { "02385", "Bestemmer valideringstilstanden for XML-parser" },
    { "02386", "Bestemmer, om ikke-transaktionstilstand for applikationsmodul skal nulstilles ved en ikke-styret indtjekning" },
    { "02387", "Angiver implementering af en brugerdefineret forbindelsesstrategi" },
    { "02388", "Angiver implementering af en brugerdefineret cookie-factory" },

    { "02389", "Maksimalt antal applikationsmodulinstanser i en pulje" },
    { "02390", "Startantallet af applikationsmodulinstanser i en pulje" },
    { "02391", "Den tid (ms), som applikationspuljeoverv\u00e5gningen skal v\u00e6re i dvale mellem puljetjek" },
    { "02392", "Det minimale antal tilg\u00e6ngelige applikationsmoduler, som en applikationspulje skal referere til" },
    { "02393", "Det maksimale antal tilg\u00e6ngelige applikationsmoduler, som en applikationspulje skal referere til" },
    { "02394", "Den maksimale m\u00e6ngde tid (ms), som et applikationsmodul m\u00e5 v\u00e6re inaktivt, inden det fjernes fra puljen" },
    { "02436", "Aktiv\u00e9r ApplicationModule-pulje" },
    { "02437","Brug af ApplicationModule kr\u00e6ver udelt adgang" },
    { "02395", "Den tid (ms), som forbindelsespuljeoverv\u00e5gningen skal v\u00e6re i dvale mellem puljetjek" },
    { "02396", "Det minimale antal tilg\u00e6ngelige forbindelser, som en forbindelsespulje skal referere til" },
    { "02397", "Det maksimale antal tilg\u00e6ngelige forbindelser, som en forbindelsespulje skal referere til" },
    { "02398", "Den maksimale m\u00e6ngde tid (ms), som en forbindelse m\u00e5 v\u00e6re inaktiv, inden den fjernes fra puljen" },
    { "02399", "ViewCritieraAdapter ClassName" },
    { "02401", "Spor inds\u00e6ttelse under passivering/aktivering." },
    { "02420", "Begr\u00e6ns brug af interMedia-hukommelse" },
    { "02421", "Midlertidigt interMedia-katalog" },
    { "02402", "Erkl\u00e6rer, at en applikationspulje kan underst\u00f8tte flere JDBC-brugere" },

    { "02423", "Angiver et brugerdefineret Windows Media Player-CLASS ID" },
    { "02424", "Angiver et brugerdefineret Quicktime Player-CLASS ID" },

    { "02425", "Angiver et brugerdefineret Realmedia Player-CLASS ID" },
    { "02426", "Angiver en brugerdefineret Windows Media Player-CODE BASE" },
    { "02427", "Angiver en brugerdefineret Quicktime Player-CODE BASE" },
    { "02428", "Angiver en brugerdefineret Realmedia Player-CODE BASE" },
    { "02429", "Angiver en brugerdefineret side til download af integrerede Windows Media Player-plugins" },
    { "02430", "Angiver en brugerdefineret side til download af integrerede Quicktime Player-plugins" },
    { "02431", "Angiver en brugerdefineret side til download af integrerede Realmedia Player-plugins" },
    { "33025", "Angiver en brugerdefineret sti til hentning af interMedia-medieleveringskomponenten" },
    // JAAS support

    { "02432", "JAAS-autentificering (None|Test|Must|Auth). Standard er None eller ingen autentificering " },
    { "02433", "LoginModule, standard er JAZNUserManager" },
    { "02434", "Tjek af sikkerhedsautorisation" },
    { "02438", "JAAS-konfigurationsfil. Angiv navnet p\u00e5 konfigurationsfilen med hele stien" },
    { "02435", "Navn p\u00e5 autentificeret brugerprincipal" },
    { "02439", "Simulat\u00e9r fjernoperation i sammenstillet-tilstand" },

    { "33000", "Kan ikke finde konfigurationsfilen {0}" },

    { "33001", "Kan ikke finde konfigurationsfilen {0} i classpath" },
    { "33002", "Forbindelsesnavn mangler i milj\u00f8et" },
    { "33003", "Forbindelsesnavn {0} ikke defineret" },
    { "33004", "Fejl ved analyse af konfigurationsfil" },
    { "33005", "Konfiguration {0} ikke fundet" },
    { "33006", "Datakilde {0} er ikke underst\u00f8ttet" },
    { "33007", "Kan ikke sl\u00e5 datakilde {0} op" },
    { "33008", "Fejl ved s\u00f8gning efter applikationskontekst" },
    { "33020", "Fejl ved hentning af aktuelt klokkesl\u00e6t" },
    { "33021", "Autentificering af bruger {0} fejlede" },
    { "33030", "JAAS-kontekst" },
    { "33035", "R\u00e6kkens aktualitet er \u00e6ndret, siden brugergr\u00e6nsefladen blev angivet. Den forventede r\u00e6kken\u00f8gle var {0}" },

    { "12300", "Kan ikke s\u00e6tte systemegenskab {0} til {1}" }
    };
}
