/*
 * Supplies a Czech-language table that pairs five-digit message codes with display text for
 * application-module, view, entity, persistence, connection-pool and security features. The class
 * keeps no instance state: every instance hands out the same static two-column array through
 * getContents. Entries fall into two kinds. Short noun labels, mostly under codes starting 01 and
 * 10, name object types, operations and pool statistics. Longer texts under codes such as 24xxx to
 * 29xxx, 50xxx and 55xxx describe failures and carry numbered placeholders. Many long texts are
 * split across lines with the + operator; the compiler joins each split string into one constant.
 */
package oracle.jbo;

/**
 * Adds no behaviour of its own beyond overriding getContents. Its text comes from the static table
 * below, and any key lookup or placeholder filling is left to CSMessageBundle or whoever reads the
 * array. To add or change a Czech message, edit only the row with the matching code. The code
 * string must match exactly, including the leading zero in codes such as "01001", because keys are
 * compared as strings, not numbers.
 */
public class CSMessageBundle_cs extends CSMessageBundle
{

   /**
    * The empty body runs only the implicit call to the CSMessageBundle no-argument constructor.
    * Creating an instance allocates no per-instance data, because the message table is a static
    * field shared by the class. An instance can therefore be created at any time, and any number
    * can coexist, without copying or rebuilding the table.
    */
   public CSMessageBundle_cs()
   {
   }


      /**
       * Returns the whole message table as rows of two elements: the code string first and the
       * Czech text second. Rows are not in numeric order; for example 25053 to 25060 sit before
       * 25008 and 27021 follows 27027. A reader that needs a particular code has to search by key
       * rather than by position.
       */
      public Object[][] getContents()
      {
          // Hands back the static array itself, not a copy. Every call and every instance
          // therefore sees one shared object, and a change a caller makes to a row or element is
          // visible to all later readers. The field being final only stops the reference from
          // being reassigned, not the array cells from being changed.
          return sMessageStrings;
      }


      /**
       * Is built once when the class is initialised, and each inner array holds exactly a key and
       * a value. Placeholders are numbered by argument position, not by where they appear in the
       * sentence, so Czech word order can differ from the order of arguments. For example, "25003"
       * reads "Objekt {1} typu {0} nebyl nalezen". With arguments "Entita" at index 0 and "Dept"
       * at index 1, it becomes "Objekt Dept typu Entita nebyl nalezen" when placeholders are
       * filled by index. Entries "27101" and "29000" consist only of "{1}", so the whole text is
       * whatever value sits at argument index 1. Their callers must pass at least two arguments
       * for anything to appear. "01308" holds just a full stop. Texts using {3} or {4}, such as
       * "27013", expect at least four or five arguments. When changing a text, keep every
       * placeholder number the original used, or the value passed at that index no longer appears
       * in the output.
       */
      private static final Object[][] sMessageStrings = {
        { "01001", "Definice ApplicationModule" },
        { "01011", "Definice pohledu" },
        { "01012", "Definice propojení pohledu" },
        { "01021", "Definice entity" },
        { "01022", "Definice asociace entity" },
        { "01031", "Definice atributu" },
        { "01041", "Definice domény" },
        { "01051", "Definice balíku" },
        { "01101", "ApplicationModule" },
        { "01111", "Objekt pohledu" },
        { "01112", "Nastavení řádku pohledu" },
        { "01113", "Iterátor nastavení řádku pohledu" },
        { "01114", "Řádek pohledu" },
        { "01115", "Propojení pohledu" },
        { "01121", "Entita - objekt" },
        { "01122", "Entita - řádková sada" },
        { "01123", "Entita - iterátor řádkové sady" },
        { "01124", "Entita - řádek" },
        { "01125", "Entita - asociace" },
        { "01126", "Použití entity" },
        { "01131", "Atribut" },
        { "01141", "Doména" },
        { "01151", "Balík" },
        { "01161", "Typ ověření" },
        { "01162", "Transakce" },
        { "01221", "Vložit" },
        { "01222", "Aktualizovat" },
        { "01223", "Odstranit" },
        { "01224", "Návrat" },
        { "01225", "Potvrzení" },
        { "01226", "Bod uložení" },
        { "01227", "Návrat (rollback) do bodu uložení" },
        { "01228", "Uvolnit bod uložení" },
        { "01229", "Odeslání BatchMode" },
        { "25000", "Neznámý typ SQL: {0}" },
        { "25001", "Název {1} typu objektu {0} již existuje" },
        { "25002", "Definice {1} typu {0} nebyla nalezena" },
        { "25003", "Objekt {1} typu {0} nebyl nalezen" },
        { "25004", "Název definice {1} pro typ {0} je neplatný" },
        { "25005", "Název objektu {1} pro typ {0} je neplatný" },
        { "25006", "Neplatná hodnota parametru {2} pro {1} předána metodě {0}.  Vysvětlení:" +
          " {3}" },
        { "25007", "Nelze obnovit příznak ověření pro výchozí iterátor." },
        { "25053", "Nelze navigovat s nezapsanými řádky v RangePaging RowSet." },
        { "25054", "Nelze najít specifikované ID snímku zásobníku: {0}" },
        { "25055", "Nelze odstranit odkazovaný snímek: {0}" },
        { "25056", "Nelze volat funkci removeFromCollection() nebo removeAndRetain() na řá" +
          "dku entity:  Název entity {0}" },
        { "25057", "Operace aktualizace řádku entity nenalezla odpovídající řádek:  Název " +
          "entity {0}, klíč {1}" },
        { "25058", "Definice {1} typu {0} nebyla v {2} nalezena" },
        { "25059", "Objekt pohledu {0} má zapnutý klíč ManageRowsByKey, ale jeho definice " +
          "klíče je prázdná" },
        { "25060", "Byla zjištěna neočekávaná chyba při pokusu o načtení dalšího řádku ze " +
          "sady JDBC ResultSet pro sběr {0}" },
        { "25008", "Na objekt {0} existuje odkaz v {1}. Nemůže být odstraněn" },
        { "25009", "Nelze vytvořit objekt typu:{0} s hodnotou:{1}" },
        { "25010", "Selhání ověření při vytváření:{0}" },
        { "25011", "RowSet {0} lze předat pouze vpřed." },
        { "25012", "Objekt pohledu {0} nemá entitu {1} jako primární základ." },
        { "27022", "Selhalo načtení hodnoty na indexu {0} s objektem java typu {1} z důvod" +
          "u {2}." },
        { "27023", "Selhalo ověření platnosti všech řádků transakce." },
        { "27024", "Selhalo ověření platnosti řádku s klíčem {1} typu {0}" },
        { "27025", "Selhalo ověření platnosti atributu {2} s hodnotou {3}" },
        { "27027", "Chybí povinné atributy pro řádek s klíčem {1} typu {0}" },
        { "27021", "Selhalo načtení hodnoty CustomDatum na indexu {0} s objektem java typu" +
          " {1} z důvodu {2}." },
        { "25013", "Příliš mnoho objektů se shoduje s primárním klíčem {0}." },
        { "25014", "Další uživatel změnil řádek s primárním klíčem {0}." },
        { "25015", "Byl proveden pokus o spuštění dotazu nebo o přístup k řádku z uzavřené" +
          " kolekce dotazů {0}" },
        { "25016", "Objekt pohledu {0} je jen pro čtení." },
        { "25017", "Chyba při vytváření nového řádku entity pro {0}." },
        { "25018", "Chyba při vytváření nového řádku pohledu pro {0}." },
        { "25019", "Řádek entity klíče {1} nebyl nalezen v {0}." },
        { "25020", "Řádek pohledu klíče {1} nebyl nalezen v {0}." },
        { "25021", "Nelze vytvořit objekt typu:{0}" },
        { "25028", "{0} Chyba při vytváření :{1}" },
        { "25029", "Třída dat (doména?) {0} nebyla nalezena" },
        { "25022", "Propojení pohledu {0} již existuje mezi zdrojovým objektem pohledu {1}" +
          " a cílovým objektem pohledu {2}" },
        { "25023", "Chyba při provádění operace:{0} na hodnotě domény:{1} třídy:{2}." },
        { "25024", "Zastaralá metoda:{0} vyvolána" },
        { "25025", "RowSet s XML značkou:{0} selhal." },
        { "25026", "Řádek:{1} s XML značkou:{0} selhal." },
        { "25027", "Atribut:{1} na indexu:{2} s XML značkou:{0} selhal." },
        { "27125", "Nelze nalézt shodná zadání typu mapa pro všechny sloupce v dynamické" +
          "m dotazu ViewObject" },
        { "25030", "Selhalo nalezení nebo zrušení platnosti vlastněné entity." },
        { "25031", "V řádku pohledu pro objekt pohledu {0} chybí řádek entity pro {1}." },
        { "25032", "Pasivace do {1} selhala." },
        { "25033", "Stav aktivace z {1} na id {0} selhal." },
        { "25044", "Stav aktivace z předchozí verze definice aplikace." },
        { "25052", "Objekt ViewObject {0} bez klíčových atributů nelze aktivovat!" },
        { "25045", "Pokus o synchronizaci iterátoru implicitně zjištěného z iterátoru řádk" +
          "ové sady {0}." },
        { "25046", "Požadovaný řádek není dostupný v iterátoru řádkové sady {0}." },
        { "25047", "Pokus o volání serveru zjištěný pro aplikační modul {0}." },
        { "25048", "Operace {0} je neplatná pro objekt pracovní sady." },
        { "25034", "Řádek deskriptoru {1} nenalezen v RowSet {0}." },
        { "25051", "Řádek rozsahového indexu {1} nebyl v položce RowSetIterator {0} nalez" +
          "en." },
        { "25035", "Bylo specifikováno neplatné uložení pasivace modulu aplikace" },
        { "25036", "Byla vyvolána neplatná operace objektu na typu {0} s názvem {1}" },
        { "25037", "V detailní řádkové sadě {0} chybí iterátor hlavní řádkové sady pro pro" +
          "pojení pohledu {1}, hlavní objekt pohledu {2}" },
        { "25038", "Neplatná hodnota parametru {2} pro {1} předána do metody {0}" },
        { "25039", "Žádný aktuální řádek v iterátoru řádkové sady {0}" },
        { "25040", "Řádek by měl být zamčen před získáním proudu výstupu z atributu." },
        { "25041", "TypeMapEntries nedokázal konvertovat data z {1} na {0}, opId {2}." },
        { "25042", "Řádek deskriptoru trans post pro listener {0} nebyl v seznamu nalezen." },
        { "25043", "Vnější klíč {0} indexu {1} (v poli klíčové hodnoty) byl předán do find" +
          "ByKey pro objekt pohledu {2}." },
        { "25221", "Metoda {0} není podporována" },
        { "25049", "Entita {0} nemůže být nastavena na dávkový režim, protože jeden klíčo" +
          "vý atribut je označen jako Refresh-On-Insert nebo Refresh-on-Update." },
        { "25050", "Selhala operace odeslání pro dávkový režim. Viz detaily výjimky, kde" +
          " je seznam chyb." },
        { "25301", "Modul aplikace {0} není základní modul aplikace, ale nemá žádný nadří" +
          "zený objekt" },
        { "25302", "Objekt komponenty {0} nemá žádný nadřízený objekt" },
        { "25303", "Nelze vynulovat paměť cache entity {0}, protože má upravené řádky" },
        { "26000", "Během načítání uživatelských úprav se objevila všeobecná výjimka." },
        { "26001", "Soubor XML pro kontejner {0} nebyl nalezen" },
        { "26002", "Chyba při analýze souboru XML \"{0}\"." },
        { "26003", "Neshoda indexů atributu, deklarovaných v prostředí java, s indexy v d" +
          "efinici pro entitu {0}." },
        { "26004", "Byla nalezena rekurzivní definice základu při pokusu o nastavení defi" +
          "nice základu {0} na {1}" },
        { "26005", "FetchMode musí být buď FETCH_AS_NEEDED, FETCH_ALL nebo FETCH_DEFAULT." },
        { "26006", "FetchSize musí být kladné celé číslo." },
        { "26007", "MaxFetchSize by měla být MAX_FETCH_UNLIMITED, MAX_FETCH_DEFAULT nebo " +
          "celé číslo." },
        { "26008", "Nelze analyzovat odkaz na \"{0}\". " },
        { "26009", "Neplatný serializovaný soubor \"{0}\".  Kořenový objekt není objektem" +
          " JBO." },
        { "26010", "Neplatný název atributu entity \"{1}\", specifikovaný pro atribut pohl" +
          "edu \"{0}\"" },
        { "26011", "Typ SQL není specifikován pro atribut pohledu \"{0}\"" },
        { "26012", "Neplatná definice propojení pohledu \"{0}\". Propojení pohledu musí m" +
          "ít dva konce ViewLinkDefEnds." },
        { "26015", "Objekt pohledu {0} nezahrnuje sloupec diskriminátoru {2} základu enti" +
          "ty {1}." },
        { "25305", "Neznámé zakódování souboru {0}" },
        { "25306", "Atribut doby návrhu {0} typu {1} nemůže být dodržen" },
        { "25307", "Soubor XML není otevřen" },
        { "25308", "Primární klíč objektu bean existující entity nelze modifikovat pro ob" +
          "jekt facade {0} entity." },
        { "25309", "Primární klíč objektu bean entity nemůže mít hodnotu null pro objekt " +
          "facade {0} entity." },
        { "26028", "Objekt pohledu {0} nezahrnuje primární atribut klíče {2} základu enti" +
          "ty {1}." },
        { "26030", "Selhalo zamčení záznamu, zámek je v držení jiného uživatele." },
        { "26031", "Konec asociace {0} asociace {1} je neplatný pro základ entity {2} v o" +
          "bjektu pohledu {3}." },
        { "26032", "Operace {0} je neplatná pro ViewCriteria nebo pro ViewCriteriaRow." },
        { "26033", "Nelze najít model aplikačních dat s názvem :{0}" },
        { "26034", "Nelze najít konfiguraci s názvem :{0}" },
        { "26035", "Užití sekundární entity {0} postrádá části popisu asociace." },
        { "26036", "Rekurzivní substituce za {0}." },
        { "26037", "Nelze najít odpovídající EO ze sloupců diskriminátoru pro objekt pohl" +
          "edu {0}, bázi entity {1}, hodnotu diskriminátoru {2}." },
        { "26038", "Nelze najít použití entity pro entitu {1} v definici propojení pohled" +
          "u {0}, konec propojení pohledu {2}." },
        { "26040", "Selhalo odeslání entity {1} do databáze během \"{0}\" : Příkaz SQL \"{" +
          "2}\"." },
        { "26041", "Selhalo zapsání dat do databáze během \"{0}\": Příkaz SQL \"{1}\"." },
        { "26042", "Selhalo generování REF a OID na entitě {0}." },
        { "26043", "REF a OID nejsou podporovány touto aplikací SQLBuilder na entitě {0}." },
        { "26044", "Chyba při získávání odhadu počtu řádků pro objekt pohledu {0}, příkaz" +
          " {1}." },
        { "26045", "Selhalo generování PK-Based REF na entitě {0}." },
        { "26046", "PK-Based REF není podporován touto aplikací SQLBuilder na entitě {0}." },
        { "26047", "Operaci aktualizace režimu LOCK_OPTUPDATE chybí hodnota indikátoru změ" +
          "ny: Entita {0}, klíč {1}." },
        { "26048", "Omezení \"{2}\" bylo porušeno operací odeslání:\"{0}\" za použití přík" +
          "azu SQL \"{1}\"." },
        { "26060", "Chyba při registraci ovladače JDBC." },
        { "26061", "Chyba při otevírání připojení JDBC." },
        { "26062", "Chyba při zavírání připojení JDBC." },
        { "26064", "Chyba při zavírání příkazu JDBC." },
        { "26065", "Chyba během potvrzení." },
        { "26066", "Chyba během rollback." },
        { "26070", "Vyvolání definice sloupce z JDBC selhalo na objektu pohledu {0}." },
        { "26080", "Chyba při výběru entity pro {0}" },
        { "26081", "Chyba při získání údaje o datu pro atribut {1} v {0}" },
        { "26067", "Selhalo přidání připojení JDBC do fondu aktivních připojení, fond akt" +
          "ivních připojení je plný." },
        { "26068", "Selhalo vrácení připojení JDBC do fondu aktivních připojení, připojen" +
          "í nepatří do fondu." },
        { "26069", "Časový limit požadavku klienta vypršel při čekání na spojení, které s" +
          "e mělo vrátit do fondu aktivních připojení." },
        { "26100", "Po provedení potvrzení se vyskytla chyba." },
        { "26101", "Po provedení odeslání se vyskytla chyba." },
        { "26102", "Po provedení návratu se vyskytla chyba." },
        { "25200", "Modul aplikace není připojen k databázi" },
        { "25201", "Již připojen k databázi." },
        { "25222", "Nelze vytvořit modul aplikace." },
        { "25223", "Nelze vytvořit moduly aplikace s vícenásobnými kořeny." },
        { "25224", "Nelze odpojit a zachovat stav modulu aplikace, protože stav databáze " +
          "existuje pro aktuální připojení." },
        { "25226", "Definice modulu aplikace {0} obsahuje rekurzivní odkaz AM." },
        { "25227", "Byla nalezena rekurzivní propojení pohledu. Řetězec Master-detail: {0}" +
          "." },
        { "26013", "Při vyhledávání objektu \"{0}\" se objevila výjimka pojmenování. " },
        { "26014", "Při vazbě objektu \"{0}\" se objevila výjimka pojmenování. " },
        { "26016", "Nelze nastavit dotaz uživatele na pohled \"{0}\", protože je to cíl v" +
          " propojení pohledu" },
        { "26017", "Neplatná definice EntityAssociation \"{0}\". EntityAssociation musí m" +
          "ít atribut." },
        { "26018", "Nelze vložit nový řádek bez atributu nastaveného v entitě {0}" },
        { "25061", "Nelze aktivovat pasivaci pro vnitřní objekty ViewObjects a sady rowse" +
          "ts." },
        { "25062", "Nelze najít odpovídající podrobný objekt ViewObject.  Definice propoj" +
          "ení: {0}, iterátor sady řádky master {1}." },
        { "25063", "Operace {0} nemohla být provedena, protože objekt pracovní sady není " +
          "vázaný." },
        { "26019", "Pokus odstranit nadřazenou entitu bez odstranění všech podřízených en" +
          "tit" },
        { "26020", "Pokus o vložení řádku bez shodného základu EO" },
        { "26021", "NullPointerException při analýze souboru XML \"{0}\".  Možná chybí so" +
          "ubor DTD?" },
        { "26022", "Nelze najít a načíst uživatelskou třídu {0}" },
        { "26023", "Uživatelská třída {0} není přiřaditelná k {1}" },
        { "26029", "Nebylo možné najít a načíst třídu mapy typu {0}" },
        { "26024", "Vyskytla se chyba při vytváření InitialContext" },
        { "26025", "Vyskytla se chyba při pokusu o získání vlastností systému" },
        { "26026", "Vyskytla se chyba při zavádění vlastností ze souboru vlastností {0}" },
        { "26027", "Nelze najít zdroj. {0}" },
        { "27001", "Atribut asociace {2} zahrnutý v {0} {1} není aktualizovatelný" },
        { "27002", "Ověření entity s klíčem {1} selhalo v objektu entity {0}" },
        { "27003", "Ověření řádků v objektu pohledu {0} selhalo" },
        { "27004", "Nastavení atributu pro {2} v entitě {1} selhalo" },
        { "27005", "Ověření řádků v modulu aplikace {0} selhalo" },
        { "27006", "Ověření selhalo, protože atribut {2} nebyl nalezen v {0} {1}" },
        { "27007", "Ověření řádku pohledu v objektu pohledu {0} selhalo" },
        { "27008", "Nastavení atributu pro {2} v objektu pohledu {1} selhalo" },
        { "27009", "Nastavení dávky atributů v objektu pohledu {1} selhalo" },
        { "27010", "Nastavení atributu s hodnotou {3} pro {2} v {1} má neplatnou přesnost" +
          "/měřítko" },
        { "27011", "Nastavení atributu s hodnotou {3} pro {2} v {1} selhalo" },
        { "27012", "Metoda ověření řádku {2} selhala pro řádek s klíčem {1} v {0}" },
        { "27013", "Metoda ověření nastavení atributu {4} selhala pro atribut {2} v {1}" },
        { "27014", "Je požadován atribut {2} v {1}" },
        { "27015", "{0} obsažených entit je stále neplatných" },
        { "27016", "Neplatný druh atributu pro sloupec {0}." },
        { "27017", "Primární klíč pro entitu {0} nemohl být určen." },
        { "27018", "Nastavení atributu s hodnotou {3} pro {2} v {1} selhalo z důvodu nesho" +
          "dy typu" },
        { "27019", "Získání metody pro atribut \"{2}\" v {1} nemohlo být vyřešeno." },
        { "27020", "Metoda nastavení pro atribut \"{2}\" v {1} nemohla být určena." },
        { "27026", "Nastavená metoda vyvolala výjimku, která se nalézá v detailech této vý" +
          "jimky." },
        { "27101", "{1}" },
        { "27102", "Pokus o přístup do řádku mrtvého pohledu ?? trvalého id {0}" },
        { "27120", "Chyba SQL během provádění dotazu.  Příkaz: {0}" },
        { "27121", "Chyba SQL během provádění příkazu.  Příkaz: {0}" },
        { "27122", "Chyba SQL během přípravy příkazu.  Příkaz: {0}" },
        { "27123", "Chyba SQL během volání přípravy příkazu.  Příkaz: {0}" },
        { "27124", "Chyba SQL během vytváření prázdného příkazu" },
        { "27200", "Selhání JNDI. Nelze vyhledat {0} v kontextu {1}" },
        { "27201", "Chyba pozastavení aktuální transakce" },
        { "27202", "Chyba obnovení aktuální transakce" },
        { "27203", "Nelze použít výchozí připojení pro persistenci s globálními transakcem" +
          "i." },
        { "28000", "Třída PersistManager {0} nebyla nalezen" },
        { "28001", "Nelze se připojit k databázi" },
        { "28002", "Nelze vytvořit řídící tabulku persistence {0}" },
        { "28003", "Nelze odstranit řádek v řídící tabulce pro tabulku {0}" },
        { "28004", "Nelze zamknout řádek v řídící tabulce pro tabulku {0}" },
        { "28005", "Nelze aktualizovat řádek v řídící tabulce pro tabulku {0}" },
        { "28006", "Nelze vytvořit tabulku persistence {0}" },
        { "28007", "Nelze potvrdit během práce na tabulce persistence {0}" },
        { "28008", "Nebylo možné vytvořit index {0} na tabulce {1} z trvalého sběru" },
        { "28009", "Chyba při získávání aktuálního času z databáze" },
        { "28010", "Chyba při získávání následující hodnoty sekvence pro {0} z databáze" },
        { "28011", "Chyba při dotazování na následující id ze sloupce {1} tabulky {0}, id" +
          " sběru {2}" },
        { "28012", "Nebylo možné přidat klíčový sloupec {0} do tabulky {1}" },
        { "28013", "Nebylo možné vytvořit tabulku klíčových informací {0}" },
        { "28020", "Chyba pasivace na sběru {0}, id sběru {1}, trvalé id {2}" },
        { "28021", "Chyba aktivace na sběru {0}, id sběru {1}, trvalé id {2}" },
        { "28030", "Nebylo možné vložit řádek do tabulky {0}, id sběru {1}, trvalé id {2}" },
        { "28031", "Nebylo možné aktualizovat řádek tabulky {0}, id sběru {1}, trvalé id {" +
          "2}" },
        { "28032", "Nebylo možné odstranit řádek z tabulky {0}, id sběru {1}, trvalé id {2" +
          "}" },
        { "28033", "Nebylo možné načíst řádek z tabulky {0}, id sběru {1}, trvalé id {2}" },
        { "28034", "Načtení podle id není podporováno pro sběr {0}, id sběru {1}.  Volejte" +
          " enableAccessById()" },
        { "28035", "Trvalé id {1} je neplatné pro sběr {0}, id sběru {1}.  Mělo by být > " +
          "0" },
        { "28036", "Objekt id {2} je již aktivní v jeho nadřízeném objektu {3} v trvalém s" +
          "běru {0}, id sběru {1}" },
        { "28037", "Objekt id {2} nebyl nalezen v jeho nadřízeném objektu {3} v trvalém sb" +
          "ěru {0}, id sběru {1}" },
        { "28038", "Nebylo možno odstranit všechny řádky pro sběr s id {1} z tabulky {0}" },
        { "28039", "Kořenový uzel pro sběr {0} je neplatný, id sběru {1}, trvalé id {2}" },
        { "28040", "Nebylo možné načíst id řádků, jejichž id klíče je {1} a hash je {2} z " +
          "tabulky {0}" },
        { "28041", "Aktualizace nalezla více řádků nebo nenalezla žádný odpovídající řádek" +
          ". Tabulka persistence {0}, id sběru {1}, persistentní id {2}" },
        { "28100", "Pokus fondu zdrojů, {0}, vytvořit instanci zdroje ve fondu selhal." },
        { "28101", "Aplikace provedla pokus nastavit zdroj ve fondu jako dostupný. Je mož" +
          "né, že zdroj se používá." },
        { "28102", "Při čekání na vrácení zdroje do fondu zdrojů, {0}, vypršel časový lim" +
          "it požadavku." },
        { "28103", "Byla specifikována operace fondu pro zdroj ve fondu, který nepatří do" +
          " fondu zdrojů." },
        { "28200", "Bylo dosaženo prahové meze ověření. V paměti cache jsou stále neplatn" +
          "é entity" },
        { "28201", "Bylo dosaženo prahové meze odeslání. Některé entity mají být ještě od" +
          "eslány." },
        { "28202", "Zrušení platnosti entit v beforeCommit(). Nutno znovu ověřit a odeslat" +
          "." },
        { "29000", "{1}" },
        { "29001", "Neshoda typu. Očekáváno {0}. Skutečnost {0}" },
        { "29002", "Operace {0} není podporována pro platformu {1}" },
        { "29003", "Chyba při řazení. Objekt {0} neexistuje" },
        { "50001", "Nesprávně uzavřený řetězec na indexu {0}" },
        { "50002", "Nesprávně uzavřený identifikátor na indexu {0}" },
        { "50003", "Příliš mnoho pravých závorek" },
        { "50004", "Příliš mnoho levých závorek" },
        { "55001", "Pokus o nastavení hodnoty {1} na hodnotu {0}." },
        { "55002", "Neplatný typ varianty: {0}" },
        { "55003", "Neplatný název varianty: {0}" },
        { "01308", "." },
        { "01301", "Ověřuje, zda hodnota atributu leží mezi min & max hodnotami" },
        { "01302", "Ověřuje, zda se hodnota atributu porovnává s daným komparátorem" },
        { "01303", "Ověřuje, zda je hodnota atributu jedna z hodnot v seznamu" },
        { "01304", "Ověřuje atribut vyvoláním dané metody z obsažené entity" },
        { "01305", "Vzorový validátor byl poskytnut v modulu JBO." },
        { "01306", "Ověřuje, zda hodnota atributu odpovídá vlastnostem přesnost & měřítko." },
        { "01307", "Ověřuje povinné vlastnosti atributu pro všechny atributy entity." },
        { "01309", "Datový zdroj" },
        { "01310", "Správce transakce" },
        { "10000", "Počet vytvoření zdrojů ve fondu" },
        { "10001", "Počet odstranění zdrojů ve fondu" },
        { "10002", "Fond zdrojů - počet odhlášení" },
        { "10003", "Fond zdrojů - počet přihlášení" },
        { "10004", "Celkový počet zdrojů ve fondu" },
        { "10005", "Maximální počet zdrojů ve fondu" },
        { "10006", "Průměrný počet zdrojů ve fondu" },
        { "10007", "Celkový počet dostupných zdrojů ve fondu" },
        { "10008", "Průměrný počet dostupných zdrojů ve fondu" },
        { "10009", "Průměrný počet nedostupných zdrojů ve fondu" },
        { "10010", "Počet zdrojů nevyužívaných po dobu delší než {0} minut" },
        { "10011", "Počet zdrojů využitých v průběhu posledních {0} minut" },
        { "10012", "Statistika trvání zdroje" },
        { "10013", "Statistika využití fondu zdrojů" },
        { "10014", "Statistika zdroje" },
        { "10015", "Statistika stáří zdroje" },
        { "10016", "Počet selhání při odhlášení zdroje" },
        { "24000", "Nejedná se o kontext JAAS.  Informace o oprávnění nejsou dostupné." },
        { "24001", "Role {0} nebyla nalezena." },
        { "24002", "Uživatel {0} nebyl nalezen." },
        { "24003", "Není nastaven atribut. Oprávnění pro {2} v entitě {1} selhalo" }
    };
    

}
