/*
 * Supplies Swedish text for coded messages. A static table pairs each five-digit code string with
 * a Swedish phrase or message pattern, and getContents hands that table to any caller. Instances
 * hold no state of their own: the constructor adds nothing, and every instance returns the same
 * static array. The texts name kinds of objects and operations, and give error messages, validator
 * descriptions, labels for resource-pool statistics and authorization errors. Placeholders such as
 * {0} or {2} mark where arguments supplied by the code that raises the message go.
 */
package oracle.jbo;

/**
 * Subclass of CSMessageBundle whose only added behavior is getContents. The _sv suffix follows the
 * Java convention of naming a locale-specific bundle with a language code, here Swedish. Adding or
 * changing a message means editing the table below; the keys should match the codes used for the
 * same message elsewhere.
 */
public class CSMessageBundle_sv extends CSMessageBundle {
    /**
     * Does nothing beyond the implicit no-argument super() call to CSMessageBundle. There is
     * nothing to set up per instance, because all content lives in the static table, which is
     * built once when the class is initialized.
     */
    public CSMessageBundle_sv() {
    }

    /**
     * Returns the static table itself rather than a copy, so every instance and every call see the
     * same array. Callers must treat it as read-only: the field is final, but only the reference
     * is; a write into a row would change the text for every later lookup in this process. Each
     * row is a two-element pair: index 0 is the code string used as the key and index 1 is the
     * Swedish text.
     */
    public Object[][] getContents() {
        return sMessageStrings;
    }

    private static final Object[][] sMessageStrings = {

                                                      {
                                                          "01001",
                                                          "Definition av ApplicationModule"
                                                      },

                                                      {
                                                          "01011",
                                                          "Definition av vy"
                                                      },


                                                      {
                                                          "01012",
                                                          "Definition av vyl\u00E4nk"
                                                      },


                                                      {
                                                          "01021",
                                                          "Definition av enhet"
                                                      },


                                                      {
                                                          "01022",
                                                          "Definition av enhetsassociation"
                                                      },

                                                      {
                                                          "01031",
                                                          "Definition av attribut"
                                                      },

                                                      {
                                                          "01041",
                                                          "Definition av dom\u00E4n"
                                                      },

                                                      {
                                                          "01051",
                                                          "Definition av paket"
                                                      },

                                                      {
                                                          "01101",
                                                          "ApplicationModule"
                                                      },


                                                      {
                                                          "01111",
                                                          "Vyobjekt"
                                                      },

                                                      {
                                                          "01112",
                                                          "Vyradupps\u00E4ttning"
                                                      },

                                                      {
                                                          "01113",
                                                          "Iterator f\u00F6r vyradupps\u00E4ttning"
                                                      },

                                                      {
                                                          "01114",
                                                          "Vyrad"
                                                      },

                                                      {
                                                          "01115",
                                                          "Vyl\u00E4nk"
                                                      },

                                                      {
                                                          "01121",
                                                          "Enhetsobjekt"
                                                      },

                                                      {
                                                          "01122",
                                                          "Enhetsradupps\u00E4ttning"
                                                      },

                                                      {
                                                          "01123",
                                                          "Iterator f\u00F6r enhetsradupps\u00E4ttning"
                                                      },

                                                      {
                                                          "01124",
                                                          "Enhetsrad"
                                                      },

                                                      {
                                                          "01125",
                                                          "Enhetsassociation"
                                                      },

                                                      {
                                                          "01126",
                                                          "Enhetssyntax"},

                                                      {
                                                          "01131",
                                                          "Attribut"
                                                      },

                                                      {
                                                          "01141",
                                                          "Dom\u00E4n"
                                                      },

                                                      {
                                                          "01151",
                                                          "Paket"
                                                      },

                                                      {
                                                          "01161",
                                                          "Validerartyp"
                                                      },


                                                      {
                                                          "01162",
                                                          "Transaktion"
                                                      },


                                                      {
                                                          "01221",
                                                          "Infoga"
                                                      },

                                                      {
                                                          "01222",
                                                          "Uppdatera"
                                                      },

                                                      {
                                                          "01223",
                                                          "Ta bort"
                                                      },

                                                      {
                                                          "01224",
                                                          "\u00C5terst\u00E4ll"
                                                      },


                                                      {
                                                          "01225",
                                                          "Bekr\u00E4fta"
                                                      },

                                                      {
                                                          "01226",
                                                          "Lagringspunkt"
                                                      },

                                                      {
                                                          "01227",
                                                          "\u00C5terst\u00E4ll till lagringspunkt"
                                                      },

                                                      {
                                                          "01228",
                                                          "Sl\u00E4pp lagringspunkt"
                                                      },

                                                      {
                                                          "01229",
                                                          "Skicka i batchl\u00E4ge"},

                                                      {
                                                          "25000",
                                                          "Ok\u00E4nd SQL-typ: {0}"
                                                      },


                                                      {
                                                          "25001",
                                                          "Namnet {1} f\u00F6r objekttypen {0} finns redan"
                                                      },

                                                      {
                                                          "25002",
                                                          "Det gick inte att hitta definitionen {1} av typen {0}"
                                                      },

                                                      {
                                                          "25003",
                                                          "Det gick inte att hitta objektet {1} av typen {0}"
                                                      },

                                                      {
                                                          "25004",
                                                          "Definitionsnamnet {1} f\u00F6r typen {0} \u00E4r ogiltigt"
                                                      },

                                                      {
                                                          "25005",
                                                          "Objektnamnet {1} f\u00F6r typen {0} \u00E4r ogiltigt"
                                                      },

                                                      {
                                                          "25006",
                                                          "Det ogiltiga parameterv\u00E4rdet {2} f\u00F6r {1} skickades till metoden {0}. " +
                                                          "F\u00F6rklaring: {3}"},

                                                      {
                                                          "25007",
                                                          "Kan inte \u00E5terst\u00E4lla valideringsflaggan f\u00F6r en standarditerator."},


                                                                               {
                                                                               "25053",
                                                                               "Det g\u00E5r inte att navigera med ok\u00E4nda rader i en sidintervallsradupps\u00E4ttning"},


                                                                               {
                                                                               "25054",
                                                                               "Det g\u00E5r inte att hitta det angivna statusbilds-id:t f\u00F6r stacken: {0}"},


                                                                               {
                                                                               "25055",
                                                                               "Det g\u00E5r inte att ta bort den refererade statusbilden: {0}"},


                                                                               {
                                                                               "25056",
                                                                               "Det g\u00E5r inte att anropa removeFromCollection() " +
                                                                                "eller removeAndRetain() i en enhetsrad:  Enhetsnamnet {0}"},


                                                                               {
                                                                               "25057",
                                                                               "Uppdaterings\u00E5tg\u00E4rden f\u00F6r enhetsrader hittade ingen motsvarande rad:  " +
                                                                                "Enhetsnamn {0}, nyckel {1}"},

                                                                               {
                                                                               "25058",
                                                                               "Definitionen {1} f\u00F6r typen {0} hittades inte i {2}"},


                                                      {
                                                          "25059",
                                                          "ManageRowsByKey \u00E4r aktiverat f\u00F6r visningsobjektet {0}, " +
                                                          "men nyckeldefinitionen \u00E4r tom"},

                                                      {
                                                          "25060",
                                                          "Ett ov\u00E4ntat fel uppstod vid f\u00F6rs\u00F6k att h\u00E4mta n\u00E4sta rad fr\u00E5n JDBC-resultatupps\u00E4ttningen f\u00F6r samlingen {0}"},


                                                      {
                                                          "25008",
                                                          "Objektet {0} refereras av {1} och kan inte tas bort"
                                                      },


                                                      {
                                                          "25009",
                                                          "Kan inte skapa ett objekt av typen: {0} med v\u00E4rdet: {1}"
                                                      },

                                                      {
                                                          "25010",
                                                          "Valideringsfel n\u00E4r {0} skulle skapas"
                                                      },

                                                      {
                                                          "25011",
                                                          "Radupps\u00E4ttningen {0} \u00E4r endast f\u00F6r vidarebefordran."},

                                                      {
                                                          "25012",
                                                          "Vyobjektet {0} har inte enheten {1} som prim\u00E4r bas."},


                                                      {
                                                          "27022",
                                                          "Kunde inte ladda v\u00E4rdet med index {0} i javaobjekt av typen {1} p\u00E5 grund av {2}."
                                                      },

                                                      {
                                                          "27023",
                                                          "Det gick inte att validera alla rader i en transaktion."
                                                      },

                                                      {
                                                          "27024",
                                                          "En rad med nyckeln {1} av typen {0} kunde inte valideras"
                                                      },

                                                      {
                                                          "27025",
                                                          "Kunde inte validera attributet {2} med v\u00E4rdet {3}"
                                                      },

                                                      {
                                                          "27027",
                                                          "Obligatoriska attribut saknas f\u00F6r en rad med nyckeln {1} av typen {0}"
                                                      },

                                                      {
                                                          "27021",
                                                          "Kunde inte ladda CustomDatum-v\u00E4rdet med index {0} i javaobjekt av typen {1} p\u00E5 grund av {2}."
                                                      },

                                                      {
                                                          "25013",
                                                          "F\u00F6r m\u00E5nga objekt svarar mot prim\u00E4rnyckeln {0}."
                                                      },

                                                      {
                                                          "25014",
                                                          "En annan anv\u00E4ndare har \u00E4ndrat raden med prim\u00E4rnyckeln {0}."
                                                      },

                                                      {
                                                          "25015",
                                                          "F\u00F6rs\u00F6k att k\u00F6ra fr\u00E5ga eller \u00F6ppna en rad fr\u00E5n en st\u00E4ngd fr\u00E5geinsamling {0}"
                                                      },

                                                      {
                                                          "25016",
                                                          "Vyobjektet {0} \u00E4r skrivskyddat."
                                                      },

                                                      {
                                                          "25017",
                                                          "Ett fel uppstod n\u00E4r en ny enhetsrad f\u00F6r {0} skulle skapas."
                                                      },


                                                      {
                                                          "25018",
                                                          "Ett fel uppstod n\u00E4r en ny vyrad f\u00F6r {0} skulle skapas."
                                                      },


                                                      {
                                                          "25019",
                                                          "Det gick inte att hitta enhetsraden f\u00F6r nyckeln {1} i {0}."
                                                      },


                                                      {
                                                          "25020",
                                                          "Det gick inte att hitta vyraden f\u00F6r nyckeln {1} i {0}."
                                                      },


                                                      {
                                                          "25021",
                                                          "Kan inte skapa objekt av typen: {0}"
                                                      },


                                                      {
                                                          "25028",
                                                          "Kunde inte skapa {0} - fel: {1}"
                                                      },


                                                      {
                                                          "25029",
                                                          "Det gick inte att hitta dataklassen (en dom\u00E4n?) {0}"
                                                       },

                                                      {
                                                          "25022",
                                                          "Det finns redan en vyl\u00E4nk {0} mellan k\u00E4llvyobjektet {1} och m\u00E5lvyobjektet {2}"},

                                                      {
                                                          "25023",
                                                          "Fel medan \u00E5tg\u00E4rden: {0} utf\u00F6rdes f\u00F6r dom\u00E4nv\u00E4rdet: {1} som h\u00F6r till klassen: {2}."},


                                                      {
                                                          "25024",
                                                          "F\u00F6r\u00E5ldrad metod:{0} anropad"
                                                      },

                                                      {
                                                          "25025",
                                                          "RowSet med XML-taggen: {0} misslyckades."},

                                                      {
                                                          "25026",
                                                          "Rad: {1} med XML-taggen: {0} misslyckades."},

                                                      {
                                                          "25027",
                                                          "Attribut: {1} med index :{2} och med XML-taggen: {0} misslyckades."},


                                                      {
                                                          "27125",
                                                          "Kunde inte hitta matchande poster i typkartan f\u00F6r alla kolumner i en dynamisk ViewObject-fr\u00E5ga"
                                                      },


                                                      {
                                                          "25030",
                                                          "Kunde inte hitta eller upph\u00E4va \u00E4gande enhet."},


                                                      {
                                                          "25031",
                                                          "Vyraden f\u00F6r vyobjektet {0} saknar enhetsrad f\u00F6r {1}."},

                                                      {
                                                          "25032",
                                                          "Passivering till {1} misslyckades."
                                                      },

                                                      {
                                                          "25033",
                                                          "Aktivering av status fr\u00E5n {1} p\u00E5 id {0} misslyckades."
                                                      },

                                                      {
                                                          "25044",
                                                          "Aktivering av status fr\u00E5n en tidigare version av applikationsdefinitionen."
                                                      },


                                                      {
                                                          "25052",
                                                          "ViewObject {0} utan huvudattribut g\u00E5r inte att aktivera!"
                                                       },

                                                      {
                                                          "25045",
                                                          "Ett f\u00F6rs\u00F6k att synkronisera iterator implicit uppt\u00E4cktes fr\u00E5n radupps\u00E4ttningsiteratorn {0}."
                                                      },

                                                      {
                                                          "25046",
                                                          "Den beg\u00E4rda raden \u00E4r inte tillg\u00E4nglig i radupps\u00E4ttningsiteratorn {0}."},

                                                      {
                                                          "25047",
                                                          "F\u00F6rs\u00F6k att anropa server uppt\u00E4cktes f\u00F6r applikationsmodulen {0}."
                                                      },

                                                      {
                                                          "25048",
                                                          "Operationen {0} \u00E4r ogiltig f\u00F6r objekt f\u00F6r aktiv sidm\u00E4ngd."
                                                      },

                                                      {
                                                          "25034",
                                                          "Det gick inte att hitta raden f\u00F6r handtaget {1} i RowSet {0}."
                                                      },

                                                      {
                                                          "25051",
                                                          "Raden intervallindex {1} g\u00E5r inte att hitta i RowSetIterator {0}."
                                                      },

                                                      {
                                                          "25035",
                                                          "Ett ogiltigt lager f\u00F6r passivering av applikationsmoduler angavs"
                                                      },

                                                      {
                                                          "25036",
                                                          "En ogiltig objekt\u00E5tg\u00E4rd anropades f\u00F6r typen {0} med namnet {1}"
                                                      },


                                                      {
                                                          "25037",
                                                          "I detaljradupps\u00E4ttningen {0} saknas en huvudradupps\u00E4ttningsiterator f\u00F6r vyl\u00E4nken {1}, huvudvyobjekt {2}"
                                                      },

                                                      {
                                                          "25038",
                                                          "Ett ogiltigt parameterv\u00E4rde {2} f\u00F6r {1} skickades till metoden {0}"
                                                      },

                                                      {
                                                          "25039",
                                                          "Ingen aktuell rad i radupps\u00E4ttningsiteratorn {0}"
                                                      },

                                                      {
                                                          "25040",
                                                          "Raden m\u00E5ste l\u00E5sas f\u00F6re h\u00E4mtning av utdatafl\u00F6de fr\u00E5n ett attribut."
                                                      },


                                                      {
                                                          "25041",
                                                          "Det gick inte att konvertera data fr\u00E5n {1} till {0}, opId {2}, med TypeMapEntries."
                                                      },

                                                      {
                                                          "25042",
                                                          "Det gick inte att hitta transaktionspostens rad f\u00F6r lyssnarhandtag {0} i listan."
                                                      },

                                                      {
                                                          "25043",
                                                          "Den \u00F6verfl\u00F6diga nyckeln {0} f\u00F6r indexet {1} (i nyckel-v\u00E4rde-vektorer) har \u00F6verf\u00F6rts till findByKey " +
                                                                               "f\u00F6r vyobjektet {2}."},

                                                      {
                                                          "25221",
                                                          "Metoden {0} st\u00F6ds inte"
                                                      },


                                                      {
                                                          "25049",
                                                          "Enheten {0} kan inte st\u00E4llas in till batchl\u00E4ge eftersom ett nyckelattribut har v\u00E4rdet Refresh-On-Insert eller Refresh-on-Update."},


                                                      {
                                                          "25050",
                                                          "Post\u00E5tg\u00E4rden i batchl\u00E4ge misslyckades. Se Undantagsdetaljer om du vill ha en lista med fel."
                                                      },

                                                      {
                                                          "25301",
                                                          "Applikationsmodulen {0} \u00E4r inte en rotapplikationsmodul men saknar \u00F6verordnad"
                                                      },

                                                      {
                                                          "25302",
                                                          "Komponentobjektet {0} saknar \u00F6verordnad"
                                                      },

                                                      {
                                                          "25303",
                                                          "Kan inte t\u00F6mma enhetscache {0} eftersom den har \u00E4ndrade rader"
                                                      },

                                                      {
                                                          "26000",
                                                          "Ett generiskt undantag uppstod vid laddning av anpassningar."},

                                                      {
                                                          "26001",
                                                          "Det gick inte att hitta XML-filen f\u00F6r containern {0}"
                                                      },

                                                      {
                                                          "26002",
                                                          "Fel vid analys av XML-filen \"{0}\"."
                                                      },

                                                      {
                                                          "26003",
                                                          "De attributindex som deklarerats i Java st\u00E4mmer inte " +
                                                               "\u00F6verens med indexen i definitionen f\u00F6r enheten {0}."},

                                                      {
                                                          "26004",
                                                          "Rekursiv basdefinition p\u00E5tr\u00E4ffad vid f\u00F6rs\u00F6ket att st\u00E4lla " +
                                                               "in basdefinitionen f\u00F6r {0} till {1}"
                                                      },

                                                      {
                                                          "26005",
                                                          "FetchMode m\u00E5ste vara antingen FETCH_AS_NEEDED, FETCH_ALL eller FETCH_DEFAULT."},


                                                      {
                                                          "26006",
                                                          "FetchSize m\u00E5ste vara ett positivt heltal."
                                                      },

                                                      {
                                                          "26007",
                                                          "MaxFetchSize m\u00E5ste vara MAX_FETCH_UNLIMITED, MAX_FETCH_DEFAULT eller ett heltal."},


                                                      {
                                                          "26008",
                                                          "Kunde inte tolka referensen till \"{0}\". "
                                                      },

                                                      {
                                                          "26009",
                                                          "Ogiltig serialiserad fil \"{0}\". Rotobjektet \u00E4r inte ett JBO-objekt."},

                                                      {
                                                          "26010",
                                                          "Ogiltigt namn f\u00F6r enhetsattribut \"{1}\" har angetts f\u00F6r " +
                                                               "vyattributet \"{0}\""},

                                                      {
                                                          "26011",
                                                          "SQLType har inte angetts f\u00F6r vyattributet \"{0}\""},

                                                      {
                                                          "26012",
                                                          "Ogiltig vyl\u00E4nkdefinition \"{0}\". Vyl\u00E4nken m\u00E5ste ha tv\u00E5 ViewLinkDefEnds."
                                                      },

                                                      {
                                                          "26015",
                                                          "Vyobjektet {0} inneh\u00E5ller ingen diskriminatorkolumn {2} f\u00F6r enhetsbas {1}."},

                                                      {
                                                          "25305",
                                                          "Ok\u00E4nd filkodning {0}"},


                                                      {
                                                          "25306",
                                                          "Designl\u00E4gesattributet {0} av typen {1} gick inte att lagra"},


                                                      {
                                                          "25307",
                                                          "XML-filen \u00E4r inte \u00F6ppen"},


                                                      {
                                                          "25308",
                                                          "Prim\u00E4rnyckel till en " +
                                                               "befintlig b\u00F6nenhet kan inte " +
                                                               "\u00E4ndras f\u00F6r enhetsfasaden {0}."},

                                                      {
                                                          "25309",
                                                          "Prim\u00E4rnyckeln till en b\u00F6nenhet f\u00E5r inte vara null f\u00F6r enhetsfasaden {0}."},

                                                     {
                                                          "26028",
                                                          "Vyobjektet {0} inneh\u00E5ller inget prim\u00E4rnyckelattribut {2} f\u00F6r enhetsbas {1}."},


                                                      {
                                                          "26030",
                                                          "Kunde inte l\u00E5sa posten, l\u00E5set \u00E4r sp\u00E4rrat av en annan anv\u00E4ndare."},


                                                      {
                                                          "26031",
                                                          "Assocationsslutet {0} f\u00F6r assoc {1} \u00E4r ogiltigt f\u00F6r enhetsbasen {2} i vyobjektet {3}."},


                                                      {
                                                          "26032",
                                                          "Operationen {0} \u00E4r ogiltig f\u00F6r ViewCriteria och ViewCriteriaRow."},


                                                      {
                                                          "26033",
                                                          "Det g\u00E5r inte att hitta en applikationsdatamodell med namnet: {0}"
                                                      },

                                                      {
                                                          "26034",
                                                          "Det g\u00E5r inte att hitta en konfiguration med namnet: {0}"
                                                      },

                                                      {
                                                          "26035",
                                                          "En del av associationsbeskrivningen saknas i den sekund\u00E4ra entitetsanv\u00E4ndningen {0}"},


                                                      {
                                                          "26036",
                                                          "Rekursiv ers\u00E4ttning f\u00F6r {0}."
                                                      },

                                                      {
                                                          "26037",
                                                          "Det g\u00E5r inte att hitta ett motsvarande enhetsobjekt i " +
                                                                            "diskriminatorkolumnerna f\u00F6r vyobjektet {0}, " +
                                                                            "enhetsbasen {1}, discr-v\u00E4rdet {2}."
                                                         },

                                                      {
                                                          "26038",
                                                          "Det g\u00E5r inte att hitta en enhetssyntax f\u00F6r enheten {1} " +
                                                               "i vyl\u00E4nkdefinitionen {0}, " +
                                                               "med " +
                                                               "vyl\u00E4nkslutet {2}."

                                                      },


                                                      {
                                                          "26040",
                                                          "Det gick inte att l\u00E4gga in enheten {1} i databasen vid \"{0}\" : " +
                                                               "SQL-sats \"{2}\"."},


                                                      {
                                                          "26041",
                                                          "Kunde inte skicka data till databasen under \"{0}\": " +
                                                               "SQL-sats \"{1}\"."},

                                                      {
                                                          "26042",
                                                          "Kunde inte generera REF och OID f\u00F6r enheten {0}."
                                                      },


                                                      {
                                                          "26043",
                                                          "REF och OID st\u00F6ds inte av denna SQLBuilder f\u00F6r enheten {0}."
                                                      },

                                                      {
                                                          "26044",
                                                          "Ett fel uppstod vid h\u00E4mtning av ungef\u00E4rligt radantal f\u00F6r vyobjektet {0}, sats " +
                                                                      "{1}."},


                                                      {
                                                          "26045",
                                                          "Kunde inte generera PK-baserad REF f\u00F6r enheten {0}."
                                                      },


                                                      {
                                                          "26046",
                                                          "PK-baserad REF st\u00F6ds inte av denna SQLBuilder f\u00F6r enheten {0}."
                                                      },


                                                      {
                                                          "26047",
                                                          "I uppdaterings\u00E5tg\u00E4rden f\u00F6r LOCK_OPTUPDATE-l\u00E4get " +
                                                               "saknas \u00E4ndringsindikatorv\u00E4rdet: Enhet {0}, nyckel " +
                                                               "{1}."

                                                      },


                                                      {
                                                          "26048",
                                                          "Brott mot begr\u00E4nsningen \"{2}\" under post\u00E5tg\u00E4rden: " +
                                                               "\"{0}\" med SQL-satsen \"{1}\"."

                                                      },

                                                      {
                                                          "26060",
                                                          "Ett fel uppstod n\u00E4r drivrutinen f\u00F6r JDBC skulle registreras."
                                                      },

                                                      {
                                                          "26061",
                                                          "Ett fel uppstod n\u00E4r JDBC-anslutningen skulle \u00F6ppnas."
                                                      },

                                                      {
                                                          "26062",
                                                          "Ett fel uppstod n\u00E4r JDBC-anslutningen skulle st\u00E4ngas."
                                                      },

                                                      {
                                                          "26064",
                                                          "Ett fel uppstod n\u00E4r JDBC-satsen skulle st\u00E4ngas."
                                                      },

                                                      {
                                                          "26065",
                                                          "Ett fel uppstod vid bekr\u00E4ftelsen."
                                                      },

                                                      {
                                                          "26066",
                                                          "Ett fel uppstod vid \u00E5terst\u00E4llningen."
                                                      },

                                                      {
                                                          "26070",
                                                          "H\u00E4mtning av kolumndefinition fr\u00E5n JDBC misslyckades f\u00F6r vyobjektet {0}."},


                                                      {
                                                          "26080",
                                                          "Ett fel uppstod vid val av enhet f\u00F6r {0}"
                                                      },


                                                      {
                                                          "26081",
                                                          "Ett fel uppstod vid h\u00E4mtning av data f\u00F6r attributet {1} i {0}"},


                                                      {
                                                          "26067",
                                                          "Kunde inte l\u00E4gga till JDBC-anslutningen i anslutningspoolen. " +
                                                               "Anslutningspoolen \u00E4r full."
                                                      },

                                                      {
                                                          "26068",
                                                          "Kunde inte \u00E5terb\u00F6rda JDBC-anslutningen till anslutningspoolen. Anslutningen " +
                                                               "h\u00F6r inte till poolen."
                                                      },

                                                      {
                                                          "26069",
                                                          "Tidsgr\u00E4nsen \u00F6verskreds f\u00F6r klientf\u00F6rfr\u00E5gan i v\u00E4ntan p\u00E5 att en anslutning " +
                                                               "skulle \u00E5terb\u00F6rdas till anslutningspoolen."
                                                      },

                                                      {
                                                          "26100",
                                                          "Ett fel uppstod efter bekr\u00E4ftelsen."
                                                      },

                                                      {
                                                          "26101",
                                                          "Ett fel uppstod efter det att s\u00E4nd\u00E5tg\u00E4rden utf\u00F6rts."
                                                      },

                                                      {
                                                          "26102",
                                                          "Ett fel uppstod efter \u00E5terst\u00E4llningen."
                                                      },

                                                      {
                                                          "25200",
                                                          "Applikationsmodulen \u00E4r inte ansluten till " +
                                                               "en databas"
                                                      },

                                                      {
                                                          "25201",
                                                          "Redan ansluten till en databas."
                                                      },
                                                      {
                                                          "25222",
                                                          "Kan inte skapa applikationsmodulen."
                                                      },
                                                      {
                                                          "25223",
                                                          "Kan inte skapa flera rotapplikationsmoduler."
                                                      },
                                                      {
                                                          "25224",
                                                          "Kunde inte bryta anslutningen och beh\u00E5lla applikationsmodultillst\u00E5ndet " +
                                                               "eftersom det redan finns ett databastillst\u00E5nd f\u00F6r den aktuella anslutningen."
                                                      },


                                                      {
                                                          "25226",
                                                          "Applikationsmoduldefinitionen {0} inneh\u00E5ller en rekursiv AM-referens."},


                                                      {
                                                          "25227",
                                                          "Rekursiva vyl\u00E4nkar p\u00E5tr\u00E4ffade. Huvud-detaljkedja: {0}."},


                                                      {
                                                          "26013",
                                                          "Ett NamingException uppstod vid uppslagningen av objektet \"{0}\"."},
                                                      {
                                                          "26014",
                                                          "Ett NamingException uppstod vid bindningen av objektet \"{0}\". "},



                                                      {
                                                          "26016",
                                                          "Kan inte st\u00E4lla in vyn \"{0}\" f\u00F6r anv\u00E4ndarfr\u00E5gan eftersom den \u00E4r m\u00E5l i en vyl\u00E4nk"},

                                                      {
                                                          "26017",
                                                          "Ogiltig EntityAssociation-definition \"{0}\". EntityAssociation m\u00E5ste ha attribut."
                                                      },


                                                      {
                                                          "26018",
                                                          "Det g\u00E5r inte att infoga en ny rad utan attributupps\u00E4ttning i enheten {0}"
                                                      },

                                                      {
                                                          "25061",
                                                          "Det g\u00E5r inte att aktivera passivering f\u00F6r interna vyobjekt och radupps\u00E4ttningar."
                                                      },

                                                      {
                                                          "25062",
                                                          "Det g\u00E5r inte att hitta ett motsvarande detaljvyobjekt. " +
                                                               "L\u00E4nkdefinition: {0}, " +
                                                               "huvudradupps\u00E4ttningsiterator {1}."

                                                      },

                                                      {
                                                          "25063",
                                                          "Det g\u00E5r inte att utf\u00F6ra operationen {0} eftersom objektet f\u00F6r aktiv sidm\u00E4ngd inte \u00E4r bundet."},

                                                      {
                                                          "26019",
                                                          "F\u00F6rs\u00F6kte ta bort en \u00F6verordnad enhet utan att ta bort alla underordnade enheter"},


                                                      {
                                                          "26020",
                                                          "F\u00F6rs\u00F6kte infoga rad utan matchande EO-bas"},


                                                      {
                                                          "26021",
                                                          "NullPointerException vid analys av XML-filen \"{0}\". Kanske saknas DTD-filen?"},

                                                      {
                                                          "26022",
                                                          "Det gick inte att hitta och ladda den anpassade klassen {0}"
                                                      },


                                                      {
                                                          "26023",
                                                          "Den anpassade klassen {0} kan inte tilldelas till {1}"
                                                      },

                                                      {
                                                          "26029",
                                                          "Det gick inte att hitta och l\u00E4sa in typmappningsklassen {0}"
                                                      },

                                                      {
                                                          "26024",
                                                          "Ett fel uppstod n\u00E4r InitialContext skulle skapas"
                                                      },


                                                      {
                                                          "26025",
                                                          "Ett fel uppstod vid f\u00F6rs\u00F6ket att h\u00E4mta systemegenskaper"
                                                      },

                                                      {
                                                          "26026",
                                                          "Ett fel uppstod vid laddningen av egenskaper fr\u00E5n en egenskapsfil {0}"
                                                      },

                                                      {
                                                          "26027",
                                                          "Det g\u00E5r inte att hitta resursen. {0}"
                                                      },


                                                      {
                                                          "27001",
                                                          "Associationsattributet {2} som ing\u00E5r i {0} {1} g\u00E5r inte att uppdatera"

                                                      },


                                                      {
                                                          "27002",
                                                          "Enhetsvalidering med nyckeln {1} misslyckades i enhetsobjektet {0}"

                                                      },


                                                      {
                                                          "27003",
                                                          "Valideringen av rader i vyobjektet {0} misslyckades"

                                                      },


                                                      {
                                                          "27004",
                                                          "Attributupps\u00E4ttningen f\u00F6r {2} i enheten {1} misslyckades"

                                                      },


                                                      {
                                                          "27005",
                                                          "Valideringen av rader i applikationsmodulen {0} misslyckades"

                                                      },


                                                      {
                                                          "27006",
                                                          "Valideringen misslyckades eftersom det inte gick att hitta " +
                                                                            "attributet {2} i {0} {1}"

                                                      },


                                                      {
                                                          "27007",
                                                          "Valideringen av en vyrad i vyobjektet {0} misslyckades"

                                                      },


                                                      {
                                                          "27008",
                                                          "Attributupps\u00E4ttningen f\u00F6r {2} i vyobjektet {1} misslyckades"

                                                      },


                                                      {
                                                          "27009",
                                                          "Den satsvisa upps\u00E4ttningen av attribut i vyobjektet {1} misslyckades"

                                                      },


                                                      {
                                                          "27010",
                                                          "Attributupps\u00E4ttningen med v\u00E4rdet {3} f\u00F6r {2} i " +
                                                                            "{1} har ogiltig precision/skala"

                                                      },


                                                      {
                                                          "27011",
                                                          "Attributupps\u00E4ttningen med v\u00E4rdet {3} f\u00F6r {2} " +
                                                                            "i {1} misslyckades"

                                                      },


                                                      {
                                                          "27012",
                                                          "Radvalideringsmetoden {2} misslyckades f\u00F6r raden med " +
                                                                            "nyckeln {1} i {0}"

                                                      },


                                                      {
                                                          "27013",
                                                          "Valideringsmetoden {4} f\u00F6r attributupps\u00E4ttningen misslyckades " +
                                                                            "f\u00F6r attributet {2} i {1}"

                                                      },

                                                      {
                                                          "27014",
                                                          "Attributet {2} i {1} \u00E4r obligatoriskt"

                                                      },


                                                      {
                                                          "27015",
                                                          "{0} inneh\u00F6ll enhet(er) som fortfarande \u00E4r ogiltig(a)"
                                                      },

                                                      {
                                                          "27016",
                                                          "Ogiltig attributsort f\u00F6r kolumnen {0}."
                                                      },

                                                      {
                                                          "27017",
                                                          "Det gick inte att fastst\u00E4lla prim\u00E4rnyckeln f\u00F6r " +
                                                                            "enheten {0}."
                                                      },

                                                      {
                                                          "27018",
                                                          "Attributupps\u00E4ttningen med v\u00E4rdet {3} f\u00F6r {2} i {1} " +
                                                                            "misslyckades eftersom typerna inte matchar " +
                                                                            "varandra"

                                                      },


                                                      {
                                                          "27019",
                                                          "Get-metoden f\u00F6r attributet \"{2}\" i {1} gick inte att " +
                                                                            "utf\u00F6ra."

                                                      },

                                                      {
                                                          "27020",
                                                          "Set-metoden f\u00F6r attributet \"{2}\" i {1} gick inte att " +
                                                                            "utf\u00F6ra."

                                                      },

                                                      {
                                                          "27026",
                                                          "Set-metoden resulterade i ett undantag som visas i informationen " +
                                                                            "om undantag."

                                                      },


                                                      {
                                                          "27101",
                                                          "{1}"
                                                      },


                                                      {
                                                          "27102",
                                                          "F\u00F6rs\u00F6k att komma \u00E5t d\u00F6d vyrad i best\u00E4ndigt id {0}"
                                                      },


                                                      {
                                                          "27120",
                                                          "SQL-fel under k\u00F6rning av fr\u00E5ga. Sats: {0}"
                                                      },


                                                      {
                                                          "27121",
                                                          "SQL-fel under k\u00F6rning av sats. Sats: {0}"
                                                      },


                                                      {
                                                          "27122",
                                                          "SQL-fel under f\u00F6rberedelse av sats. Sats: {0}"
                                                      },


                                                      {
                                                          "27123",
                                                          "SQL-fel under f\u00F6rberedelse till anrop av sats. Sats: {0}"
                                                      },


                                                      {
                                                          "27124",
                                                          "SQL-fel n\u00E4r en tom sats skulle skapas"
                                                      },


                                                      {
                                                          "27200",
                                                          "JNDI-fel. Det gick inte att s\u00F6ka upp {0} i kontexten {1}"
                                                      },

                                                      {
                                                          "27201",
                                                          "Fel vid avbrott av aktuell transaktion"
                                                      },

                                                      {
                                                          "27202",
                                                          "Fel vid \u00E5terupptagande av aktuell transaktion"
                                                      },

                                                      {
                                                          "27203",
                                                          "Det g\u00E5r inte att anv\u00E4nda standardanslutningen f\u00F6r best\u00E4ndighet med globala transaktioner." },

                                                      // Persistence Manager
                                                      {
                                                          "28000",
                                                          "Det gick inte att hitta PersistManager-klassen {0} "},

                                                      {
                                                          "28001",
                                                          "Kan inte ansluta till databasen"},

                                                      {
                                                          "28002",
                                                          "Kunde inte skapa best\u00E4ndighetskontrolltabellen {0}"},

                                                      {
                                                          "28003",
                                                          "Kunde inte ta bort rad i kontrolltabell f\u00F6r tabellen {0}"},

                                                      {
                                                          "28004",
                                                          "Kunde inte l\u00E5sa rad i kontrolltabell f\u00F6r tabellen {0}"},


                                                      {
                                                          "28005",
                                                          "Kunde inte uppdatera rad i kontrolltabell f\u00F6r tabellen {0}"},

                                                      {
                                                          "28006",
                                                          "Kunde inte skapa best\u00E4ndighetstabellen {0}"},

                                                      {
                                                          "28007",
                                                          "Kunde inte bekr\u00E4fta under arbetet med best\u00E4ndighetstabellen {0}"},

                                                      {
                                                          "28008",
                                                          "Det gick inte att skapa indexet {0} till tabellen {1} f\u00F6r best\u00E4ndig insamling"},

                                                      {
                                                          "28009",
                                                          "Fel vid h\u00E4mtning av aktuell tid fr\u00E5n databasen"},

                                                      {
                                                          "28010",
                                                          "Fel vid h\u00E4mtning av n\u00E4sta sekvensv\u00E4rde f\u00F6r {0} fr\u00E5n databasen"},

                                                      {
                                                          "28011",
                                                          "Fel vid s\u00F6kning efter n\u00E4sta id fr\u00E5n kolumnen {1} i tabellen {0}, samlings-id {2}"},

                                                      {
                                                          "28012",
                                                          "Det gick inte att l\u00E4gga till nyckelkolumnen {0} i tabellen {1}"},

                                                      {
                                                          "28013",
                                                          "Det gick inte att skapa nyckelinfotabellen {0}"},

                                                      // Persistence Store implementation
                                                      {
                                                          "28020",
                                                          "Passiveringsfel f\u00F6r insamlingen {0}, samlings-id {1}, best\u00E4ndigt id {2}"},

                                                      {
                                                          "28021",
                                                          "Aktiveringsfel vid insamling {0}, samlings-id {1}, best\u00E4ndigt id {2}"},

                                                      {
                                                          "28030",
                                                          "Det gick inte att infoga rad i tabellen {0}, samlings-id {1}, best\u00E4ndigt id {2}"},

                                                      {
                                                          "28031",
                                                          "Det gick inte att uppdatera rad i tabellen {0}, samlings-id {1}, best\u00E4ndigt id {2}"},

                                                      {
                                                          "28032",
                                                          "Det gick inte att ta bort rad fr\u00E5n tabellen {0}, samlings-id {1}, best\u00E4ndigt id {2}"},

                                                      {
                                                          "28033",
                                                          "Det gick inte att h\u00E4mta rad fr\u00E5n tabellen {0}, samlings-id {1}, best\u00E4ndigt id {2}"},

                                                      {
                                                          "28034",
                                                          "H\u00E4mtning efter id st\u00F6ds inte f\u00F6r insamlingen {0}, samlings-id {1}. Anropa enableAccessById()"},

                                                      {
                                                          "28035",
                                                          "Best\u00E4ndigt id {1} \u00E4r ogiltigt f\u00F6r en samling {0}, samlings-id {1}. Det m\u00E5ste vara > 0"},

                                                      {
                                                          "28036",
                                                          "Objektet med id {2} \u00E4r redan aktivt i sin \u00F6verordnade {3} i en best\u00E4ndig insamling {0}, samlings-id {1}"},

                                                      {
                                                          "28037",
                                                          "Det gick inte att hitta objektet med id {2} i dess \u00F6verordnade {3} i en best\u00E4ndig insamling {0}, samlings-id {1}"},

                                                      {
                                                          "28038",
                                                          "Kunde inte ta bort alla rader f\u00F6r insamlingen med id {1} fr\u00E5n tabell {0}"},

                                                      {
                                                          "28039",
                                                          "Rotnoden f\u00F6r samlingen {0} \u00E4r ogiltig, samlings-id {1}, best\u00E4ndigt id {2}"},


                                                      {
                                                          "28040",
                                                          "Det gick inte att h\u00E4mta id:n f\u00F6r rader med nyckel-id {1} och hash \u00E4r {2} fr\u00E5n tabellen {0}"},

                                                      {
                                                          "28041",
                                                          "I uppdateringen hittades antingen flera rader eller ingen matchande rad. Best\u00E4ndighetstabell {0}, samlings-id {1}, best\u00E4ndigt id {2}"},


                                                      // Resource Pool
                                                      {
                                                          "28100",
                                                          "Resurspoolen, {0}, kunde inte skapa en instans av en poolplacerad resurs."},

                                                      {
                                                          "28101",
                                                          "En applikation f\u00F6rs\u00F6kte st\u00E4lla in en poolplacerad resurs som tillg\u00E4nglig, fast\u00E4n den eventuellt anv\u00E4nds."},

                                                      {
                                                          "28102",
                                                          "Tidsgr\u00E4nsen \u00F6verskreds f\u00F6r en f\u00F6rfr\u00E5gan i v\u00E4ntan p\u00E5 att en resurs skulle \u00E5terb\u00F6rdas till resurspoolen, {0}."},

                                                      {
                                                          "28103",
                                                          "En pool\u00E5tg\u00E4rd angavs f\u00F6r en poolplacerad resurs som inte h\u00F6r till resurspoolen."},

                                                      {
                                                          "28200",
                                                          "Tr\u00F6skelv\u00E4rdet f\u00F6r validering uppn\u00E5tt. Det finns fortfarande ogiltiga enheter i cacheminnet"},

                                                      {
                                                          "28201",
                                                          "Tr\u00F6skelv\u00E4rdet f\u00F6r att skicka har uppn\u00E5tts. Det finns fortfarande enheter som inte har skickats."},

                                                      {
                                                          "28202",
                                                          "Enheterna upph\u00E4vda i beforeCommit(). M\u00E5ste omvalideras och skickas."},

                                                      {
                                                          "29000",
                                                          "{1}"
                                                      },

                                                      {
                                                          "29001",
                                                          "Typerna st\u00E4mmer inte \u00F6verens. {0} f\u00F6rv\u00E4ntades. {0} hittades."},


                                                      {
                                                          "29002",
                                                          "\u00C5tg\u00E4rden {0} st\u00F6ds inte f\u00F6r {1}-plattformen"},

                                                      {
                                                          "29003",
                                                          "\u00D6vervakningsfel. Objektet {0} finns inte"},

                                                      {
                                                          "50001",
                                                          "Felaktigt st\u00E4ngd str\u00E4ng p\u00E5 index {0}"},

                                                      {
                                                          "50002",
                                                          "Felaktigt st\u00E4ngd identifierare p\u00E5 index {0}"},

                                                      {
                                                          "50003",
                                                          "F\u00F6r m\u00E5nga h\u00F6gerparenteser"},

                                                      {
                                                          "50004",
                                                          "F\u00F6r m\u00E5nga v\u00E4nsterparenteser"},

                                                      {
                                                          "55001",
                                                          "F\u00F6rs\u00F6k att st\u00E4lla in ett {1}-v\u00E4rde till ett {0}-v\u00E4rde."},

                                                      {
                                                          "55002",
                                                          "Ogiltig varianttyp: {0}"},

                                                      {
                                                          "55003",
                                                          "Ogiltigt variantnamn: {0}"},

                                                      {
                                                          "01308",
                                                          "."},
                                                      // Built in Validators
                                                      {
                                                          "01301",
                                                          "Validerar att ett attributv\u00E4rde ligger inom det givna intervallet"},

                                                      {
                                                          "01302",
                                                          "Validerar att ett attributv\u00E4rde g\u00E5r att j\u00E4mf\u00F6ra med det givna j\u00E4mf\u00F6relsev\u00E4rdet"},

                                                      {
                                                          "01303",
                                                          "Validerar att ett attributv\u00E4rde ing\u00E5r som ett av v\u00E4rdena i en lista"},

                                                      {
                                                          "01304",
                                                          "Validerar ett attribut genom att anropa den givna metoden hos enheten som inneh\u00E5ller det"},

                                                      {
                                                          "01305",
                                                          "En exempelvaliderare som medf\u00F6ljer JBO."},

                                                      {
                                                          "01306",
                                                          "Validerar att ett attributv\u00E4rde f\u00F6ljer egenskaperna precision och skala."},

                                                      {
                                                          "01307",
                                                          "Validerar de obligatoriska attributegenskaperna f\u00F6r alla attribut hos en enhet."},

                                                       // Data Sources
                                                       {
                                                          "01309",
                                                          "Datak\u00E4lla"},
                                                       // Transaction Manager
                                                       {
                                                          "01310",
                                                          "Transaktionshanterare"},
                                                      // Resource Pool metrics types
                                                      {
                                                          "10000",
                                                          "Antal poolplacerade resurser som skapats"},

                                                      {
                                                          "10001",
                                                          "Antal poolplacerade resurser som tagits bort"},

                                                      {
                                                          "10002",
                                                          "Antal utcheckningar av poolplacerade resurser"},

                                                      {
                                                          "10003",
                                                          "Antal incheckade poolplacerade resurser"},

                                                      {
                                                          "10004",
                                                          "Totalt antal resurser i poolen"},

                                                      {
                                                          "10005",
                                                          "Maximalt antal resurser i poolen"},

                                                      {
                                                          "10006",
                                                          "Genomsnittligt antal resurser i poolen"},

                                                      {
                                                          "10007",
                                                          "Totalt antal tillg\u00E4ngliga resurser i poolen"},

                                                      {
                                                          "10008",
                                                          "Genomsnittligt antal tillg\u00E4ngliga resurser i poolen"},

                                                      {
                                                          "10009",
                                                          "Genomsnittligt antal icke tillg\u00E4ngliga resurser i poolen" },

                                                      {
                                                          "10010",
                                                          "Antal resurser som inte har anv\u00E4nts p\u00E5 mer \u00E4n {0} min"},

                                                      {
                                                          "10011",
                                                          "Antal resurser som har anv\u00E4nts under de senaste {0} min"},
                                                      {
                                                          "10012",
                                                          "Statistik f\u00F6r resurslivsl\u00E4ngd"},
                                                      {
                                                          "10013",
                                                          "Anv\u00E4ndningsstatistik f\u00F6r resurspool"},
                                                      {
                                                          "10014",
                                                          "Resursstatistik"},
                                                      {
                                                          "10015",
                                                          "\u00C5ldersstatistik f\u00F6r resurser"},
                                                      {
                                                          "10016",
                                                          "Antal misslyckade utcheckningar av resurser"},
                                			{
                                			      "24000",
                                			      "Ingen JAAS-kontext. Det finns ingen beh\u00F6righetsinformation tillg\u00E4nglig."},

                                			{
                                			      "24001",
                                			      "Det gick inte att hitta rollen {0}."},


                                			{
                                			      "24002",
                                			       "Det gick inte att hitta anv\u00E4ndaren {0}."},


                                			{
                                			      "24003",
                                			       "Ingen attributupps\u00E4ttningsbeh\u00F6righet f\u00F6r {2} i enheten {1} misslyckades"},	
                                };


}
