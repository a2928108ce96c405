/*
 * Supplies a fixed table that pairs message identifiers with localized text, for lookup through
 * the CommonMessageBundle base type. The single getContents method returns a static array that is
 * built once when the class initializes. Each row holds a five-digit id string followed by its
 * text. The rows are not in numeric order (02403 sits between 02304 and 02305), so a lookup has to
 * go by key rather than by position. Some texts carry numbered placeholders such as {0} and {1},
 * which are filled with values when a message is formatted. Others describe configuration settings
 * and list their allowed values in parentheses or braces, as in (true|false).
 */
package oracle.jbo.common;

//----------------------------------------------------------------- 
public class CommonMessageBundle_cs extends CommonMessageBundle
{

//----------------------------------------------------------------- 
// Czech translations of the common messages, keyed by message id.
public Object[][] getContents()
{
// Returns the static array itself rather than a copy, so every call from any thread sees the same
// rows, and a change made through the returned reference would alter them for all later callers.
// The field is declared below this method, which causes no problem because static initializers
// finish when the class loads, before any instance method can run. As an example of the layout,
// getContents()[0][0] is "02300" and getContents()[0][1] is that entry's text; index 0 of every
// row is the key and index 1 is the message.
return sMessageStrings;
}

//----------------------------------------------------------------- 
private static final Object[][] sMessageStrings =
{

  {"02300", "Platforma rozmístění"},
  {"02301", "Režim připojení použitý pro Visigenic ORB (1|2|3|4)"},
  {"02302", "Název hostitelského počítače"},
  {"02303", "Připojovací port"},
  {"02304", "Cesta k aplikaci"},
  {"02403", "Název Jndi pro vyhledání domovské stránky modulu aplikace"},  
  {"02305", "Použít trvalý sběr pro prohlížení přetečení řádku?"},
  {"02306", "Maximální počet řádků v trvalém sběrném uzlu"},
  {"02307", "Maximální počet aktivních (v paměti) uzlů v trvalém sběru"},
  {"02308", "Správce trvalého sběru"},
  {"02309", "Třída factory správce řetězců"},
  {"02310", "Třída pro marshaller objektu"},
  {"02311", "Název tabulky trvalé transakce"},
  {"02312", "Název sekvence trvalé transakce"},
  {"02314", "Přírůstek sekvence trvalé transakce"},
  {"02313", "Název řídící tabulky trvalého sběru"},
  {"02320", "Název balíku, který má být načten dynamicky (žádný výchozí)"},
  {"02321", "Třída factory kontextu MetaObjectManager"},
  {"02322", "Název třídy factory kontextu počátečního serveru BC4J"},  
  {"02323", "Počáteční kontext XML MetaObjectManager"},
  {"02324", "Pomalé načítání komponent aplikačního modulu (true|false)"},
  {"02325", "Otázka kompatibility s verzí 3.2.3 (true|false)"},
  {"02326", "Otázka kompatibility s verzí 9.0.3 (true|false)"},
  {"02330", "Pomalé načítání meta objektů (true|false)"},
  {"02331", "Implementace aplikace SQLBuilder"},
  {"02332", "Implementace aplikace TypeMap"},
  {"02333", "Název třídy implementující ovladač jdbc"},
  {"02335", "Koncová klauzule příkazu SQL pro uzamčení (Příklad: FOR UPDATE)"},
  {"02340", "Výchozí jazyk komunikační relace BC4J - součást místního nastavení"},  
  {"02341", "Výchozí země komunikační relace BC4J - součást místního nastavení"},  
  {"02342", "Chování kontrolního načtení objektů pohledu (\" + PropertyConstants.ENV_FETCH_AS_NEEDED + \"|\" + PropertyConstants.ENV_FETCH_ALL + \")"},  
  {"02343", "Použít sdílené deskriptory dat pro společná metadata (true|false)"},  
  {"02344", "Název sdíleného deskriptoru dat pro společná metadata"},                                              
  {"02345", "Seznam globálních náhrad"},                                              
  {"02346", "Projekt, který má být použit na globální náhradu"},                                              
  {"02347", "Maximální počet kurzorů, který má být použit komunikační relací"},                                              
  {"02348", "Určuje, zda by se měl failover objevit při přihlášení do fondu modulu aplikace"},
  {"02349", "Maximální velikost fondu aktivních připojení JDBC"}, 
  {"02350", "Počáteční velikost fondu aktivních připojení JDBC"},
  {"02351", "Jsou přidružení rowset entity zachovány konsistentní?"},
  {"02352", "Která implementace správce fondu aktivních připojení má být použita"},
  {"02353", "Trasovat všechny činnosti JDBC s řádky označenými '\" + PropertyConstants.JDBC_MARKER + \"'"}, 
  {"02354", "Definovat délku sloupce pro všechny sloupce JDBC CHAR nebo VARCHAR2"},
  {"02355", "Deklarovat adresář pro vytvoření dočasných souborů."}, 
  {"02356", "Deklaruje řetězec připojení jdbc-connect, který se má použít k uložení stavu AM, VO spill-to-disk, atd."},
  {"02357", "Typ implementace diagnostiky, který má být použit"},
  {"02358", "Prefix předcházející řádkům DebugDiagnostic"},
  {"02359", "Zobrazit informace o časování mezi voláními ladění"},    
  {"02360", "Zobrazit název funkce v diagnostice (nákladné)"},    
  {"02361", "Zobrazit skutečnou úroveň trasování diagnostické zprávy (použito zřídka)"},    
  {"02362", "Zvětšit čítač a zobrazit jej na počátku každého diagnostického řádku"},    
  {"02363", "Zobrazit jen diagnostické zprávy s úrovní trasování menší než nebo rovnou tomuto prahu"},  
  {"02364", "Přepnout základní ovladač JDBC do podrobného režimu"},
  {"02400", "Výchozí režim zamknutí pro modul aplikace {pessimistic|optimistic}"},  
  {"02334", "Řetězec dotazu SQL na systémový čas databáze "},
  {"02365", "Režim uvolnění pro fond modulu aplikace (Stateless|Stateful|Reserved)"},  
  {"02366", "JNDI: Identita hlavní osoby (např. uživatele) pro schéma ověřování"},  
  {"02367", "JNDI: Oprávnění hlavní osoby pro schéma ověřování"},
  {"02368", "Prahová velikost fondu modulu aplikace, při které by měly být recyklovány odkazované moduly aplikace"},
  {"02369", "Doba, po které vyprší transakce objektu bean relace modulu aplikace"},    
  {"02404", "Uvolnit a znovu získat připojení jdbc po dokončení relace appmdule transakce objektu bean"},  
  {"02405", "Použít oracle.jbo.server.NullDbtransactionImpl kompatibilní s 9.0.2., když není připojen k databázi"},  
  {"02406", "Uložit snímky po dobu životnosti transakce"},
  {"02407", "Cílové umístění pro vrácení snímků zpět {transient|persistent}"},  
  {"02408", "Maximální velikost zásobníku deaktivace (pasivace) (výchozí hodnota je 10)"},
  {"02410", "Pomocí pasivace lze obnovit stav transakce, dojde-li k výjimce po odeslání (výchozí nastavení je nepravda)"},
  {"02411", "Vnitřní:  Režim, který by měl být použit ke zpracování stavu databáze při odpojení"},
  
  {"02412", "Čas trvání fondu ApplicationPool pro instance modulu ApplicationModule."},
  {"02413", "Čas trvání fondu ConnectionPool pro instance Připojení."},
  {"02409", "Transparentní failover připojení JDBC modulu BC4J"},

  {"02370", "Název třídy komunikační relace ve střední vrstvě, která implementuje rozhraní oracle.jbo.Session"},
  {"02371", "Třída DatabaseTransactionFactory, která má být použita pro vytvoření transakce databáze"},
  {"02372", "Doba, po kterou by měl čekat požadavek na připojení JDBC, aby mohl být uvolněn do fondu aktivních připojení"},
  {"02373", "Typ uložení, databáze nebo souboru, který by měl být použit pro pasivaci modulu aplikace"},

  {"02414", ""},

  {"02374", "Název schématu, ve kterém jsou rozmístěny runtime knihovny BC4J"},

  {"02375", "Připojení {0} nebylo nalezeno v  XSQLConfig.xml"},
  
  {"02376", "Objekt pohledu {0} nebyl nalezen"},
  
  {"02377", "Musíte zadat atribut {0}"},
  
  {"02378", "Musíte zadat atribut {0} nebo {1}"},  
  
  {"02379", "Maximální stáří položky cookie prohlížeče pro komunikační relace s moduly aplikace ve fondu"},

  {"02380", "Třída uživatelské implementace Custom ApplicationPool"},
  {"02381", "Typ transakce kontejneru EJB"},

     {"02382", "Určuje, zda by měl fond aplikace uvolnit připojení modulu aplikace po přihlášení"},
     
      {"02383",
       "Jsou ve výchozím nastavení udržována propojení pohledu konzistentní?"},
      
     {"02385", "Určuje režim ověření pro XML-analyzátor"},

 
  {"02386", "Určuje, zda by měl být obnoven netransakční stav modulu aplikace při neřízeném přihlášení"},

  {"02387", "Specifikuje implementaci strategie uživatelského připojení"},
  
  {"02388",
    "Specifikuje tovární implementaci položek cookie uživatelské komunikační relace"},
    
      {"02389", "Maximální počet instancí modulu aplikace ve fondu"},

     {"02390", "Počáteční počet instancí modulu aplikace ve fondu"},

   {"02391",
   "Doba mezi jednotlivými kontrolami fondu (ms), po kterou by měl být monitor fondu aplikace neaktivní"},

   {"02392", "Minimální počet dostupných aplikačních modulů, na které by se měl fond aplikace odkazovat"},

   {"02393", "Maximální počet dostupných aplikačních modulů, na které by se měl fond aplikace odkazovat"},

   {"02394", "Maximální doba (ms), po kterou může zůstat aplikační modul neaktivní předtím, než bude z fondu odstraněn"},

   {"02436",
   "Aktivovat tvorbu fondu modulu aplikace"},
   
{"02437",
   "Použití modulu ApplicationModule je exkluzivní"},


   {"02395",
   "Doba mezi jednotlivými kontrolami fondu (ms), po kterou by měl být monitor fondu připojení neaktivní"},

   {"02396", 
   "Minimální počet dostupných připojení, na které by se měl fond připojení odkazovat"},

   {"02397", 
   "Maximální počet dostupných připojení, na které by se měl fond připojení odkazovat"},

   {"02398", 
   "Maximální doba (ms), po kterou může zůstat připojení neaktivní předtím, než bude z fondu odstraněno"},
   
   {"02399",
   "ViewCritieraAdapter ClassName"},   
   
   {"02401", 
   "Sledovat vkládání (Insert) během pasivace nebo aktivace."},
   
   {"02420", 
   "Omezit použití paměti Restrict interMedia"},

   {"02421", 
   "Dočasný adresář interMedia"},   
   
   {"02402", 
   "Deklaruje, že fond aplikace může podporovat více uživatelů JDBC"},

   {"02423",
   "Specifikuje vlastní CLASS ID pro Windows Media Player"},

   {"02424",
   "Specifikuje vlastní CLASS ID pro Quicktime Player"},

   {"02425",
   "Specifikuje vlastní CLASS ID pro Realmedia Player"},   

   {"02426",
   "Specifikuje vlastní CODE BASE pro Windows Media Player"},

   {"02427",
   "Specifikuje vlastní CODE BASE pro Quicktime Player"},

   {"02428",
   "Specifikuje vlastní CODE BASE pro Realmedia Player"},
   
   {"02429",
   "Specifikuje vlastní stránku pro stahování vložených modulů plugin pro Windows Media Player"},   
   
   {"02430",
   "Specifikuje vlastní stránku pro stahování vložených modulů plugin pro Quicktime Player"},

   {"02431",
   "Specifikuje vlastní stránku pro stahování vložených modulů plugin pro Realmedia Player"},         

   {"33025",
   "Specifikuje vlastní cestu načtení pro komponentu sloužící k dodání médií interMedia"},
   
   {"02432", 
   "Ověření JAAS (None|Test|Must|Auth). Výchozí nastavení je None (Žádné) nebo žádné ověření"},
   {"02433", 
   "Modul LoginModule, výchozí nastavení je JAZNUserManager"},
   {"02434", 
   "Kontrola ověření zabezpečení"},
  {"02438", 
  "Konfigurační soubor JAAS. Zadejte název konfiguračního souboru včetně úplné cesty"},
   {"02435", 
   "Hlavní jméno ověřovaného uživatele"},
   {"02439", 
   "Simulace vzdálené operace v režimu kolokace"},
   
  {"33000", "Nelze najít konfigurační soubor {0}"},

  {"33001", "Nelze najít konfigurační soubor {0} v cestě třídy"},

  {"33002", "Název připojení z prostředí chybí"},

  {"33003", "Název připojení {0} není definován"},

  {"33004", "Chyba při analýze konfiguračního souboru"},

  {"33005", "Konfigurace {0} nebyla nalezena"},

  {"33006", "Zdroj dat {0} není podporován"},
  
  {"33007", "Není možné vyhledat zdroj dat {0}"},
  
  {"33008", "Chyba při hledání kontextu aplikace"},
  
  {"33020", "Chyba při získávání aktuálního času"},
  
  {"33021", "Selhalo ověření uživatele {0}"},
  
  {"33030", "Kontext JAAS"},

  {"33035", "Změnila se měna řádku, protože bylo zobrazeno uživatelské rozhraní. Byl očekáván klíč řádku {0}"},

       {"12300", "Nelze nastavit systémovou vlastnost {0} na {1}"},    


};

}
