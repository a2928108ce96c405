/*
 * Supplies Dutch texts keyed by five-digit code strings, stored as a table of key/text pairs that
 * getContents hands to its caller. The table is one static array, built once when the class is
 * initialized. getContents returns that same array on every call, so this class has no lookup or
 * formatting logic of its own and leaves the use of the pairs to the CSMessageBundle base. Most
 * texts are patterns with numbered placeholders such as {0} and {1}, which a caller fills with
 * arguments in those positions.
 */
package oracle.jbo;

/**
 * Subclass of CSMessageBundle that overrides only getContents. Its _nl suffix follows the
 * language-suffix naming that java.util.ResourceBundle uses for locale variants, and nl is the ISO
 * 639 code for Dutch. When you add or edit a text, keep the java.text.MessageFormat quoting rules
 * in mind if the text is formatted that way: a doubled apostrophe prints as one. So ''vernieuwen
 * bij invoegen'' in 25049 prints as 'vernieuwen bij invoegen', and ID''s in 28040 prints as ID's.
 * The backslash-quote in 26002 is only a Java string escape that yields a plain double quote.
 */
public class CSMessageBundle_nl extends oracle.jbo.CSMessageBundle {

  /**
   * Returns the whole key/text table, with no filtering by key and no locale checks, because the
   * method only reads the static field. The pairs come back in declaration order, which is not
   * numeric order. For example, 25053 through 25060 come before 25008, 27022 comes before 27021,
   * and 26029 sits between 26023 and 26024. Code that needs the keys sorted has to sort them
   * itself.
   */
  public java.lang.Object[][] getContents() {
    // Nothing is rebuilt per call: the outer array and every two-element row are the identical
    // objects each time.
    return sMessageStrings;
  }
  /**
   * Each row holds exactly two elements: a String key and its Dutch String text. Keys are kept as
   * strings so leading zeros survive: "01001" is not the number 1001. The leading digits group the
   * keys: 01xxx are labels and descriptions, 10xxx are pool statistics, and 24xxx through 29xxx,
   * 50xxx and 55xxx are error texts. Placeholder indexes need not start at 0. For 25001 with
   * arguments ("Entiteit", "Emp"), the text reads "Naam Emp van objecttype Entiteit bestaat al.".
   * For 27101, "{1}." with ("x", "Fout") yields "Fout.", because argument 0 is never shown.
   */
  static final private java.lang.Object[][] sMessageStrings = {
   // ApplicationModule
   { "01001", "Definitie ApplicationModule"
   },

   // View Object stuff
   { "01011", "Viewdefinitie"
   },

   { "01012", "Definitie viewkoppeling"
   },

   // Entity Object stuff
   { "01021", "Entiteitsdefinitie"
   },
   { "01022", "Definitie entiteitsassociatie"
   },



   // Common to VOs and EOs
   { "01031", "Attribuutdefinitie"
   },

   // Domain Definition message
   { "01041", "Domeindefinitie"
   },

   // Package Definition message
   { "01051", "Packagedefinitie"
   },


   { "01101", "ApplicationModule"
   },
   { "01111", "Viewobject"
   },
   { "01112", "Viewrijset"
   },
   { "01113", "Iterator viewrijset"
   },
   { "01114", "Viewrij"
   },
   { "01115", "Viewkoppeling"
   },
   { "01121", "Entiteitsobject"
   },
   { "01122", "Entiteitsrijset"
   },
   { "01123", "Iterator entiteitsrijset"
   },
   { "01124", "Entiteitsrij"
   },
   { "01125", "Entiteitsassociatie"
   },
   { "01126", "Gebruik entiteit"
   },
   { "01131", "Attribuut"
   },
   { "01141", "Domein"
   },
   { "01151", "Package"
   },
   { "01161", "Validatietype"
   },
   { "01162", "Transactie"
   },

   { "01221", "Invoegen"
   },
   { "01222", "Bijwerken"
   },
   { "01223", "Verwijderen"
   },
   { "01224", "Rollback"
   },
   { "01225", "Vastleggen"
   },
   { "01226", "Savepoint"
   },
   { "01227", "Rollback naar savepoint"
   },
   { "01228", "Savepoint vrijgeven"
   },
   { "01229", "BatchMode doorsturen"
   },

   { "25000", "Onbekend SQL-type: {0}"
   },
   { "25001", "Naam {1} van objecttype {0} bestaat al."
   },
   { "25002", "Definitie {1} van type {0} niet gevonden."
   },
   { "25003", "Object {1} van type {0} niet gevonden."
   },
   { "25004", "Definitienaam {1} voor type {0} is ongeldig."
   },
   { "25005", "Objectnaam {1} voor type {0} is ongeldig."
   },
   { "25006", "Ongeldige parameterwaarde {2} voor {1} doorgegeven aan methode {0}. Uitleg: {3}"
   },
    { "25007", "Kan de validatievlag voor een standaarditerator niet opnieuw instellen."
   },
    { "25053", "Kan niet navigeren met niet-geposte rijen in een RangePaging RowSet."
   },
   { "25054", "Kan de opgegeven stapel snapshot-ID niet vinden:  {0}"
   },
   { "25055", "Kan de snapshot niet verwijderen waarnaar wordt verwezen:  {0}"
   },
   { "25056", "Kan removeFromCollection() niet aanroepen of AndRetain () verwijderen voor een entiteitsrij: entiteitsnaam {0}"
   },
   { "25057", "Bij het bijwerken van de entiteitsrij is geen overeenkomende rij gevonden: entiteitsnaam {0}, sleutel {1}"
   },
   { "25058", "Definitie {1} van type {0} niet gevonden in {2}."
   },
   { "25059", "Voor viewobject {0} is ManageRowsByKey ingeschakeld, maar de bijbehorende sleuteldefinitie is leeg."
   },
   { "25060", "Er is een onverwachte fout opgetreden bij het ophalen van de volgende rij uit JDBC ResultSet voor verzameling {0}."
   },


   { "25008", "Er wordt naar object {0} verwezen door {1}. Object kan niet worden verwijderd."
   },
   { "25009", "Kan geen object aanmaken van type:{0} met waarde:{1}."
   },
   { "25010", "Validatiefout bij aanmaken van: {0}."
   },
   { "25011", "Rijset {0} is alleen-doorsturen."
   },
    { "25012", "Viewobject {0} heeft niet entiteit {1} als primaire basis."
   },


   { "27022", "Kan waarde niet laden bij index {0} met Java-object van type {1} vanwege {2}."
   },
   { "27023", "Valideren van alle rijen in een transactie is mislukt."
   },
   { "27024", "Valideren van rij met sleutel {1} van type {0} is mislukt."
   },
   { "27025", "Valideren van attribuut {2} met waarde {3} is mislukt."
   },
   { "27027", "Ontbrekende verplichte attributen voor een rij met sleutel {1} van type {0}"
   },
   { "27021", "Kan waarde voor CustomDatum niet laden bij index {0} met Java-object van type {1} vanwege {2}."
   },

   { "25013", "Te veel objecten komen overeen met de primaire sleutel {0}."
   },
   { "25014", "Een andere gebruiker heeft de rij met primaire sleutel {0} gewijzigd."
   },

   { "25015", "Poging om zoekvraag uit te voeren of een rij te benaderen vanuit een gesloten zoekvraagverzameling {0}"
   },
   { "25016", "Viewobject {0} is alleen-lezen."
   },

   { "25017", "Fout tijdens aanmaken van een nieuwe entiteitsrij voor {0}."},
   { "25018", "Fout tijdens aanmaken van een nieuwe viewrij voor {0}."},
   { "25019", "Entiteitsrij van sleutel {1} niet gevonden in {0}."},
   { "25020", "Viewrij van sleutel {1} niet gevonden in {0}."},
   { "25021", "Kan geen object aanmaken van type: {0}."},

   { "25028", "Fout bij aanmaken van {0}: {1}"},

   { "25029", "Gegevensklasse (een domein?) {0} niet gevonden."},

   { "25022", "Er bestaat al een viewkoppeling {0} tussen viewobject {1} (bron) en viewobject {2} (bestemming)."},
   { "25023", "Fout tijdens uitvoeren van bewerking {0} op domeinwaarde {1} van klasse {2}." },

   { "25024", "Verouderde methode {0} opgeroepen." },
   { "25025", "Rijset met XML-label {0} is mislukt." },
   { "25026", "Rij {1} met XML-label {0} is mislukt." },
   { "25027", "Attribuut {1} bij index {2} met XML-label {0} is mislukt." },
   { "27125", "Kan geen toewijzingsitems van overeenkomstig type vinden voor alle kolommen in een dynamische ViewObject-zoekvraag." },


    { "25030", "Kan entiteit met eigenaarsrechten niet vinden of ongeldig maken." },
    { "25031", "In viewrij voor viewobject {0} ontbreekt entiteitsrij voor {1}." },

    // Passivation and activation
    { "25032", "Deactivering naar {1} is mislukt." },
    { "25033", "Status activeren van {1} bij ID {0} is mislukt." },
   { "25044", "Status activeren van een vorige versie van een applicatiedefinitie." },
   { "25052", "ViewObject {0} zonder sleutelattributen kan niet worden geactiveerd." },

    // Implicit iterator synchronization
    { "25045", "Poging om impliciteit van iterator te synchroniseren die is gedetecteerd van rijsetiterator {0}."},
    { "25046", "Aangevraagde rij niet beschikbaar in rijsetiterator {0}."},

    { "25047", "Poging tot oproep naar server die is gedetecteerd voor applicatiemodule {0}." },
    { "25048", "Bewerking {0} is ongeldig voor een object van een werkset." },

    // Row iterators
   { "25034", "Rij van handle {1} is niet gevonden in rijset {0}." },
   { "25051", "Rij van bereikindex {1} is niet gevonden in RowSetIterator {0}." },

    { "25035", "Er is een ongeldige deactiveringsopslag voor de applicatiemodule opgegeven." },
    { "25036", "Er is een ongeldige objectbewerking opgeroepen voor type {0} met naam {1}." },
    { "25037", "Bij detailrijset {0} ontbreekt een hoofdrijsetiterator voor viewkoppeling {1}, hoofdviewobject {2}." },
    { "25038", "Ongeldige parameterwaarde {2} voor {1} doorgegeven aan methode {0}." },

   { "25039", "Geen huidige rij in rijsetiterator {0}."},
   { "25040", "Rij moet worden vergrendeld voordat een uitvoerstroom wordt verkregen van een attribuut."},
   { "25041", "Bij TypeMapEntries is niet bekend hoe gegevens moeten worden geconverteerd van {1} naar {0}, opId {2}."},

   { "25042", "Rij van handle {0} van trans post listener niet gevonden in lijst." },
   { "25043", "Externe sleutel {0} van index {1} (in key-value array) doorgegeven aan findByKey voor viewobject {2}." },

   { "25221", "Methode {0} wordt niet ondersteund." },

   { "25049", "Entiteit {0} kan niet worden ingesteld op batchmodus, omdat één sleutelattribuut is gemarkeerd als ''vernieuwen bij invoegen'' of ''vernieuwen bij bijwerken''."},
   { "25050", "Postbewerking van batchmodus is mislukt. Zie de uitzonderingsdetails voor een lijst met fouten."},

   { "25301", "Applicatiemodule {0} is geen basisapplicatiemodule, maar heeft geen bovenliggend niveau."},

   { "25302", "Componentobject {0} heeft geen bovenliggend object."},
    { "25303", "Kan entiteitscache {0} niet leegmaken omdat er sprake is van gewijzigde rijen."},

    { "26000",  "Algemene uitzondering tijdens het laden van aanpassingen." },
    { "26001",  "XML-bestand niet gevonden voor container {0}." },
    { "26002",  "Fout bij ontleden van XML-bestand \"{0}\"." },
    { "26003",  "Attribuutindexen die zijn gedeclareerd in Java, komen niet overeen met de indexen in de definitie voor entiteit {0}." },
    { "26004",  "Recursieve basisdefinitie gevonden bij poging basisdefinitie van {0} in te stellen op {1}." },
    { "26005",  "FetchMode moet FETCH_AS_NEEDED, FETCH_ALL of FETCH_DEFAULT zijn." },
    { "26006",  "FetchSize moet een positief geheel getal zijn." },
    { "26007",  "MaxFetchSize moet MAX_FETCH_UNLIMITED, MAX_FETCH_DEFAULT of een geheel getal zijn." },
    { "26008",  "Kon verwijzing naar \"{0}\" niet herleiden." },
    { "26009",  "Ongeldig seriebestand \"{0}\". Het basisobject is geen JBO-object." },
    { "26010",  "Ongeldige naam voor entiteitsattribuut \"{1}\" opgegeven voor viewattribuut \"{0}\""},
    { "26011",  "SQLType niet opgegeven voor viewattribuut \"{0}\"." },
    { "26012",  "Ongeldige viewkoppelingsdefinitie \"{0}\". Viewkoppeling moet twee ViewLinkDefEnds hebben."},
    { "26015",  "Viewobject {0} heeft geen discriminatorkolom {2} van entiteitsbasis {1}."},
   { "25305",  "Onbekende bestandscodering {0}"},
   { "25306",  "Geen persistentie mogelijk voor design-time-kenmerk {0} van type {1}."},
   { "25307",  "XML-bestand niet geopend."},

   { "25308",  "De primaire sleutel van een bestaande entiteitsbean mag niet worden gewijzigd voor entiteitsvoorzijde {0}."},
   { "25309",  "De primaire sleutel van een bestaande entiteitsbean mag niet NULL zijn voor entiteitsvoorzijde {0}."},
    { "26028",  "Viewobject {0} heeft geen primaire-sleutelattribuut {2} van entiteitsbasis {1}."},
   { "26030",  "Kan de record niet vergrendelen. Een andere gebruiker houdt de vergrendeling vast."},
   { "26031",  "Assocatie-einde {0} van assoc {1} is ongeldig voor entiteitsbasis {2} in viewobject {3}."},
    { "26032", "Bewerking {0} is ongeldig voor een ViewCriteria of ViewCriteriaRow."},
    { "26033", "Kan applicatiegegevensmodel: {0} niet vinden."},
    { "26034", "Kan configuratie: {0} niet vinden."},

   { "26035", "In het secundaire entiteitsgebruik {0} ontbreken elementen van de associatiebeschrijving."},
   { "26036", "Recursieve substitutie voor {0}"},
   { "26037",  "Er is geen overeenkomende EO gevonden uit de discriminatorkolommen voor viewobject {0}, entiteitsbasis {1}, discriminatorwaarde {2}."},
    { "26038",  "Er is geen entiteitsgebruik gevonden voor entiteit {1} in viewkoppelingdefinitie {0}, viewkoppelingseinde {2}."},


    { "26040" , "Kan geen entiteit {1} naar database tijdens \"{0}\" versturen: SQL-statement \"{2}\"." },
    { "26041" , "Kan geen gegevens naar database versturen tijdens \"{0}\": SQL-statement \"{1}\"." },
    { "26042" , "Kan geen REF en OID genereren op entiteit {0}." },
    { "26043" , "REF en OID worden door deze SQLBuilder niet ondersteund op entiteit {0}." },
    { "26044" , "Fout tijdens ophalen van geschatte rijtelling voor viewobject {0}, statement {1}." },
    { "26045" , "Kan geen op PK gebaseerde REF genereren op entiteit {0}." },
    { "26046" , "Een op PK gebaseerde REF wordt door deze SQLBuilder niet ondersteund op entiteit {0}." },
    { "26047" , "Bijwerken modus LOCK_OPTUPDATE: waarde wijzigingsindicator ontbreekt: entiteit {0}, sleutel {1}." },
   { "26048" , "Beperking {2} is geschonden tijdens de postbewerking {0} met SQL-statement {1}." },
    { "26060" , "Fout tijdens registreren van JDBC-driver." },
    { "26061" , "Fout tijdens openen van JDBC-verbinding." },
    { "26062" , "Fout tijdens sluiten van JDBC-verbinding." },
    { "26064" , "Fout tijdens sluiten van JDBC-statement." },
    { "26065" , "Fout tijdens vastlegging." },
    { "26066" , "Fout tijdens rollback." },
   { "26070" , "Ophalen van kolomdefinitie uit JDBC is mislukt op viewobject {0}." },
    { "26080" , "Fout tijdens selecteren van entiteit voor {0}." },
    { "26081" , "Fout tijdens ophalen van datum voor attribuut {1} in {0}." },

    // Connection Pool messages

    { "26067" , "Kan JDBC-verbinding niet toevoegen aan de verbindingsgroep. Verbindingsgroep is vol." },
    { "26068" , "Kan JDBC-verbinding niet retourneren naar de verbindingsgroep. Verbinding behoort niet bij de groep." },
    { "26069" , "Timeout voor clientaanvraag bij het wachten op een verbinding naar de verbindingsgroep." },

   { "26100", "Er is een fout opgetreden na vastlegging." },
   { "26101", "Er is een fout opgetreden na versturen." },
   { "26102", "Er is een fout opgetreden na rollback." },

   { "25200", "Applicatiemodule is niet verbonden met een database." },
   { "25201", "Reeds verbonden met een database." },

   { "25222", "Kan applicatiemodule niet aanmaken." },
   { "25223", "Kan meerdere basisapplicatiemodules niet aanmaken." },

   { "25224", "Kon verbinding niet verbreken en status van applicatiemodule behouden omdat de databasestatus voor de huidige verbinding bestaat." },

    { "25226", "Applicatiemoduledefinitie {0} bevat recursieve AM-verwijzing." },
    { "25227", "Recursieve viewkoppelingen gevonden. Hoofd/detail-keten: {0}."},

   { "26013",  "Benoemingsuitzondering opgetreden bij opzoeken van object \"{0}\"." },
   { "26014",  "Benoemingsuitzondering opgetreden bij binden van object \"{0}\"." },
   { "26016",  "Kan gebruikerszoekvraag niet instellen op weergeven van \"{0}\" omdat het een bestemming is in een viewkoppeling. " },
   { "26017",  "Ongeldige EntityAssociation-definitie \"{0}\". EntityAssociation moet een attribuut hebben." },
   { "26018",  "Kan geen nieuwe rij invoegen als geen attribuut is ingesteld in entiteit {0}." },
   { "25061",  "Deactivering kan niet worden ingeschakeld voor interne viewobjecten en rijsets."},
   { "25062",  "Er is geen overeenkomend detailviewobject gevonden. Koppelingsdefinitie {0}, iterator hoofdrijset {1}"},
   { "25063",  "Bewerking {0} kan niet worden uitgevoerd omdat het object van de werkset niet gebonden is."},
    { "26019",  "Poging een bovenliggende entiteit te verwijderen zonder alle onderliggende entiteiten te verwijderen."},
    { "26020",  "Poging een rij in te voegen zonder bijbehorende EO-basis."},
    { "26021",  "NullPointerException bij ontleden van XML-bestand \"{0}\". Wellicht ontbreekt het DTD-bestand."},
    { "26022",  "Kon de aangepaste klasse {0} niet vinden en laden."},
    { "26023",  "Aangepaste klasse {0} kan niet worden toegewezen aan {1}."},
    { "26029",  "Kan de typetoewijzingsklasse {0} niet vinden en laden."},
    { "26024",  "Er is een fout opgetreden tijdens aanmaken van InitialContext."},
    { "26025",  "Er is een fout opgetreden bij de poging om systeemeigenschappen op te halen."},
    { "26026",  "Er is een fout opgetreden tijdens laden van eigenschappen uit een eigenschappenbestand {0}."},
    { "26027",  "Resource niet gevonden. {0}"},


    { "27001", "Kan associatieattribuut {2} opgenomen in {0} {1} niet bijwerken." },

    { "27002", "Entiteitsvalidatie met sleutel {1} is mislukt in entiteitsobject {0}." },

    { "27003", "Validatie van rijen in viewobject {0} is mislukt." },

    { "27004", "Attribuutset voor {2} in entiteit {1} is mislukt." },

    { "27005", "Validatie van rijen in applicatiemodule {0} is mislukt." },

    { "27006", "Validatie is mislukt omdat attribuut {2} niet is gevonden in {0} {1}." },

    { "27007", "Validatie van een viewrij in viewobject {0} is mislukt." },

    { "27008", "Attribuutset voor {2} in viewobject {1} is mislukt." },
    { "27009", "Batchset van attributen in viewobject {1} is mislukt." },

    { "27010", "Attribuutset met waarde {3} voor {2} in {1} heeft ongeldige precisie/schaal." },
    { "27011", "Attribuutset met waarde {3} voor {2} in {1} is mislukt." },

    { "27012", "Rijvalidatiemethode {2} is mislukt voor rij met sleutel {1} in {0}." },

    { "27013", "Validatiemethode voor attribuutset {4} is mislukt voor attribuut {2} in {1}." },
    { "27014", "Attribuut {2} in {1} is vereist." },
    { "27015", "Entiteit(en) in {0} nog steeds ongeldig." },
    { "27016", "Ongeldig attribuutsoort voor kolom {0}." },

    { "27017", "De primaire sleutel voor entiteit {0} kon niet worden vastgesteld." },

    { "27018", "Attribuutset met waarde {3} voor {2} in {1} is mislukt omdat typen niet overeenkomen." },

    { "27019", "Ophaalmethode voor attribuut \"{2}\" in {1} kon niet worden herleid." },
    { "27020", "Instelmethode voor attribuut \"{2}\" in {1} kon niet worden herleid." },

    { "27026","Instelmethode heeft een uitzondering veroorzaakt die is gevonden in de details van deze uitzondering." },

    { "27101", "{1}." },
    { "27102", "Poging om inactieve viewrij van persistente ID {0} te benaderen" },

   { "27120", "SQL-fout tijdens uitvoering van zoekvraag. Statement: {0}" },
   { "27121", "SQL-fout tijdens uitvoering van statement. Statement: {0}" },
   { "27122", "SQL-fout tijdens voorbereiding van statement. Statement: {0}" },
   { "27123", "SQL-fout tijdens voorbereiding van aanroepstatement. Statement: {0}" },
   { "27124", "SQL-fout tijdens aanmaken van leeg statement" },


    { "27200" , "JNDI-fout. Kan {0} niet opzoeken bij context {1}." },
    { "27201" , "Fout bij opschorten van huidige transactie" },
    { "27202" , "Fout bij hervatten van huidige transactie" },
    { "27203" , "Kan de standaardverbinding voor persistentie niet gebruiken bij algemene transacties." },

   // Persistent collection messages
   { "28000", "PersistManager-klasse {0} niet gevonden." },

   { "28001", "Er kan geen verbinding worden gemaakt met de database." },

   { "28002", "Kon persistentiecontroletabel {0} niet aanmaken." },
   { "28003", "Kon rij in controletabel voor tabel {0} niet verwijderen." },
   { "28004", "Kon rij in controletabel voor tabel {0} niet vergrendelen." },
   { "28005", "Kon rij in controletabel voor tabel {0} niet bijwerken." },
   { "28006", "Kon persistentietabel {0} niet aanmaken." },
   { "28007", "Kon niets vastleggen tijdens werk aan persistentietabel {0}." },
   { "28008", "Kon index {0} op tabel {1} voor persistente verzameling niet aanmaken." },
   { "28009", "Fout tijdens ophalen van huidige tijd uit database." },
   { "28010", "Fout tijdens ophalen van reekswaarde {0} uit database" },
   { "28011", "Fout bij uitvoeren van zoekvraag voor de volgende ID van kolom {1} van tabel {0}, verzamelings-ID {2}" },
   { "28012", "Kon sleutelkolom {0} niet toevoegen aan tabel {1}." },
   { "28013", "Kon sleutelinfotabel {0} niet aanmaken." },
   { "28020", "Deactiveringsfout bij verzameling {0}, verzamelings-ID {1}, persistente ID {2}" },
   { "28021", "Activeringsfout bij verzameling {0}, verzamelings-ID {1}, persistente ID {2}" },

   { "28030", "Kon geen rij invoegen in tabel {0}, verzamelings-ID {1}, persistente ID {2}." },
   { "28031", "Kon geen rij bijwerken in tabel {0}, verzamelings-ID {1}, persistente ID {2}." },
   { "28032", "Kon geen rij verwijderen uit tabel {0}, verzamelings-ID {1}, persistente ID {2}." },
   { "28033", "Kon geen rij ophalen uit tabel {0}, verzamelings-ID {1}, persistente ID {2}." },

    { "28034" , "Ophalen op ID niet ondersteund voor verzameling {0}, verzamelings-ID {1}.  Roep enableAccessById() aan." },
    { "28035" , "Persistente ID {1} is ongeldig voor een verzameling {0}, verzamelings-ID {1}.  Deze moet > 0 zijn." },
    { "28036" , "Object van ID {2} is al actief in het bovenliggende object {3} in een persistente verzameling {0}, verzamelings-ID {1}." },
    { "28037" , "Object van ID {2} is niet gevonden in de bovenliggende {3} in een persistente verzameling {0}, verzamelings-ID {1}." },
    { "28038" , "Kon niet alle rijen voor een verzameling van ID {1} uit tabel {0} verwijderen." },

    { "28039" , "Basisnode voor verzameling{0} is ongeldig, verzamelings-ID {1}, persistente ID {2}." },

    { "28040" , "Kon geen ID''s van rijen waarvan de sleutel-ID {1} en hash {2} is, ophalen uit tabel {0}." },
    { "28041" , "Update heeft meerdere rijen of geen overeenkomende rij gevonden.  Persistentietabel {0}, verzamelings-ID {1}, persistentie-ID {2}" },


   // Resource pool
    { "28100" , "De resourcegroep, {0}, kon geen resource-instance in de groep aanmaken." },
    { "28101" , "Een applicatie heeft geprobeerd een gegroepeerde resource in te stellen die waarschijnlijk als beschikbaar wordt aangegeven." },
    { "28102" , "Er is een timeout voor een aanvraag terwijl er wordt gewacht totdat er een resource uit de resourcegroep {0} wordt geretourneerd." },
    { "28103" , "Er is een groepsbewerking opgegeven voor een gegroepeerde resource die niet tot deze resourcegroep behoort." },

   { "28200" , "Drempellimiet voor validatie bereikt. Ongeldige entiteiten bevinden zich nog in cache." },
   { "28201" , "Drempellimiet voor versturen is bereikt. Sommige entiteiten moeten nog worden verstuurd." },
   { "28202" , "Entiteiten ongeldig gemaakt in beforeCommit(). Deze moeten opnieuw worden gevalideerd en verstuurd." },


    //
    // Marshalling messages
    //
   { "29000", "{1}." },
   { "29001", "Typen komen niet overeen. {0} verwacht. {0} aangetroffen." },
   { "29002", "Bewerking {0} niet ondersteund voor platform {1}." },
   { "29003", "Marshallingfout. Object {0} bestaat niet." },


    //
    // Expression parse messages
    //

   { "50001" , "Onjuist gesloten string bij index {0}." },
    { "50002" , "Onjuist gesloten ID bij index {0}." },
    { "50003" , "Te veel sluithaakjes" },
    { "50004" , "Te veel openingshaakjes" },

    //
    // Variant messages
    //

    {"55001", "Poging een waarde {1} in te stellen op een waarde {0}." },
    {"55002", "Ongeldig varianttype: {0}" },
    {"55003", "Ongeldige variantnaam: {0}" },

    { "01308", "." },


   // Predefined validation descriptions
    { "01301" , "Valideert dat een attribuutwaarde tussen de opgegeven minimum- en maximumwaarden ligt."},
    { "01302" , "Valideert dat een attribuutwaarde overeenkomt met de opgegeven comparator."},
    { "01303" , "Valideert dat een attribuutwaarde een van de waarden in een lijst is."},
    { "01304" , "Valideert een attribuut door de opgegeven methode op te roepen vanuit de entiteit die het attribuut bevat."},
    { "01305" , "Een voorbeeldvalidatie die bij JBO wordt geleverd."},
    { "01306" , "Valideert dat een attribuutwaarde voldoet aan precisie- en schaaleigenschappen."},
    { "01307" , "Valideert de verplichte attribuuteigenschappen voor alle attributen op een entiteit."},

   { "01309" , "Gegevensbron"},
   { "01310" , "Transactiemanager"},

    // Resource pool statistics
    { "10000", "Aantal aangemaakte gegroepeerde resources"},
    { "10001", "Aantal verwijderde gegroepeerde resources"},
    { "10002", "Aantal uitcheckingen in resourcegroep"},
    { "10003", "Aantal incheckingen in resourcegroep"},
    { "10004", "Totaal aantal resources in de groep"},
    { "10005", "Maximum aantal resources in de groep"},
    { "10006", "Gemiddeld aantal resources in de groep"},
    { "10007", "Totaal aantal beschikbare resources in de groep"},
    { "10008", "Gemiddeld aantal beschikbare resources in de groep"},
    { "10009", "Gemiddeld aantal niet-beschikbare resources in de groep"},
    { "10010", "Aantal resources dat gedurende >{0} minuten niet is gebruikt."},
    { "10011", "Aantal resources dat gedurende de laatste {0} minuten is gebruikt."},
    { "10012", "Statistieken levensduur resource"},
    { "10013", "Statistieken gebruik resourcegroep"},
    { "10014", "Resourcestatistieken"},
    { "10015", "Statistieken resource-ouderdom"},
    { "10016", "Aantal fouten bij uitchecken van resource"},

    // Authorization messages
    { "24000", "Geen JAAS-context. Toestemmingsgegevens zijn niet beschikbaar." },
    { "24001", "Rol {0} is niet gevonden." },
    { "24002", "Gebruiker {0} is niet gevonden." },
    { "24003", "Geen attribuut ingesteld; toestemming voor {2} in entiteit {1} is mislukt." },

   };
}
