/*
 * Supplies the Polish text for the framework's numbered messages as a table of code and text
 * pairs, handed out whole by the single accessor to the inherited bundle machinery. Each row pairs
 * a five-digit string code with a message pattern, and the rows fall into groups by code range:
 * object type names, runtime and validation errors, persistence and pool errors, validator
 * descriptions and pool statistics labels. The table is a static field filled once when the class
 * initializes, so every instance and every call shares the same rows.
 */
package oracle.jbo;

/*******************************************************************************
 This class contains the country-specific strings for the Objects layer.
 *******************************************************************************/
public class CSMessageBundle_pl extends CSMessageBundle {

  /**
   * Overrides the inherited accessor to give the bundle its rows; it takes no arguments, does no
   * work per call and has no failure path of its own. A call such as getContents()[0] yields the
   * pair {"01001", "Definicja modułu aplikacji"}, whose element 0 is the code and element 1 the
   * Polish text.
   */
  public Object[][] getContents() {
    // Returns the shared static array itself, not a copy, so a change a caller makes to any row or
    // element is seen by every later call and every other instance of this class.
    return (sMessageStrings);
  }


  /**
   * Each inner array has exactly two elements: the String code first, then the String text, and a
   * new message needs both in that order. Rows are grouped by subject, not sorted by code: the
   * 25053 to 25060 block comes before 25008, and 27021 sits after 27027. Braces with a digit, such
   * as {0} or {2}, mark positional arguments, and Polish word order can put a higher index first.
   * In 25001 {1} precedes {0}, so the second argument prints first; a translation must keep the
   * indices, not their order. Rows 27101 and 29000 are only "{1}", so their whole text is the
   * second argument. Accented letters are written as Unicode escapes, which Java reads as single
   * characters before parsing, so the source holds only ASCII.
   */
  private static final Object[][] sMessageStrings =
  {

  {"01001", "Definicja modu\u0142u aplikacji"}, {"01011", "Definicja perspektywy"}, {"01012", "Definicja \u0142\u0105cza perspektywy"},
  {"01021", "Definicja encji"}, {"01022", "Definicja powi\u0105zania encji"}, {"01031", "Definicja atrybutu"}, {"01041", "Definicja domeny"},
  {"01051", "Definicja pakietu"}, {"01101", "Modu\u0142 aplikacji"}, {"01111", "Obiekt perspektywy"},
  {"01112", "Zbi\u00f3r wierszy perspektywy"}, {"01113", "Iterator zbioru wierszy perspektywy"}, {"01114", "Wiersz perspektywy"},
  {"01115", "\u0141\u0105cze perspektywy"}, {"01121", "Obiekt encji"}, {"01122", "Zbi\u00f3r wierszy encji"},
  {"01123", "Iterator zbioru wierszy encji"}, {"01124", "Wiersz encji"}, {"01125", "Powi\u0105zanie encji"},
  {"01126", "Wykorzystanie encji"}, {"01131", "Atrybut"}, {"01141", "Domena"}, {"01151", "Pakiet"}, {"01161", "Typ weryfikatora"},
  {"01162", "Transakcja"}, {"01221", "Wstaw"}, {"01222", "Aktualizuj"},
  {"01223", "Usu\u0144"},   {"01224", "Wycofaj"},
  {"01225", "Zatwierd\u017a"}, {"01226", "Punkt zapisywania"},
  {"01227", "Wycofaj do punktu zapisywania"}, {"01228", "Zwolnij punkt zapisywania"}, {"01229", "Operacja POST w trybie wsadowym"},

  {"25000", "Nieznany typ SQL: {0}"},
  {"25001", "Nazwa {1} typu obiektu {0} ju\u017c istnieje"},
  {"25002", "Definicja {1} typu {0} nie zosta\u0142a znaleziona"},
  {"25003", "Obiekt {1} typu {0} nie zosta\u0142 znaleziony"},
  {"25004", "Nazwa definicji {1} dla typu {0} nie jest poprawna"},
  {"25005", "Nazwa obiektu {1} dla typu {0} nie jest poprawna"},
  {"25006", "Niepoprawna warto\u015b\u0107 parametru {2} dla {1} przekazanego do metody {0}. Wyja\u015bnienie: {3}"},
  {"25007", "Nie mo\u017cna zresetowa\u0107 flagi weryfikacyjnej dla domy\u015blnego iteratora."},
  {"25053", "Przy niewys\u0142anych wierszach nie mo\u017cna nawigowa\u0107 w zbiorze wierszy RangePaging."},
  {"25054", "Nie mo\u017cna zlokalizowa\u0107 podanego identyfikatora migawki stosu:  {0}"},
  {"25055", "Nie mo\u017cna usun\u0105\u0107 migawki (do kt\u00f3rej prowadzi odwo\u0142anie): {0}"},
  {"25056", "Nie mo\u017cna wywo\u0142a\u0107 metody removeFromCollection() lub removeAndRetain() w odniesieniu do wiersza encji:  Nazwa encji {0}"},
  {"25057", "Operacja aktualizacji encji wiersza nie znalaz\u0142a zgodnego wiersza: Nazwa encji {0}, klucz {1}"},
  {"25058", "Definicja {1} typu {0} nie zosta\u0142a znaleziona w {2}"},
  {"25059", "Obiekt perspektywy {0} ma w\u0142\u0105czon\u0105 w\u0142a\u015bciwo\u015b\u0107 ManageRowsByKey, lecz definicja klucza jest pusta"},
  {"25060", "Wyst\u0105pi\u0142 nieoczekiwany b\u0142\u0105d podczas pr\u00f3by pobrania nast\u0119pnego wiersza ze zbioru wynik\u00f3w JDBC dla kolekcji {0}"},

  {"25008", "Do obiektu {0} odwo\u0142uje si\u0119 {1}. Nie mo\u017cna usun\u0105\u0107"},
  {"25009", "Nie mo\u017cna utworzy\u0107 obiektu typu:{0} z warto\u015bci\u0105:{1}"},
  {"25010", "B\u0142\u0105d weryfikacji podczas tworzenia:{0}"},
  {"25011", "Zbi\u00f3r wierszy {0} jest tylko do przekazywania."},
  {"25012", "Dla obiektu perspektywy {0} encja {1} nie jest podstaw\u0105 g\u0142\u00f3wna."},

  {"27022", "Nie uda\u0142o si\u0119 wczyta\u0107 warto\u015bci o indeksie {0} z obiektem Javy typu {1} z powodu {2}."},
  {"27023", "Niepowodzenie weryfikacji wszystkich wierszy w transakcji"},
  {"27024", "Niepowodzenie weryfikacji wiersza o kluczu {1}, typu {0}"},
  {"27025", "Niepowodzenie weryfikacji atrybutu {2} za pomoc\u0105 warto\u015bci {3}"},
  {"27027", "Brakuje wymaganych atrybut\u00f3w dla wiersza o kluczu {1}, typ {0}"},
  {"27021",
  "Nie uda\u0142o si\u0119 wczyta\u0107 warto\u015bci niestandardowych danych o indeksie {0}, obiekt Javy typu {1}, pow\u00f3d {2}."},

  {"25013", "Zbyt wiele obiekt\u00f3w pasuje do klucza g\u0142\u00f3wnego {0}."},
  {"25014", "Inny u\u017cytkownik zmieni\u0142 wiersz z kluczem g\u0142\u00f3wnym {0}."},
  {"25015", "Pr\u00f3ba wykonania zapytania lub uzyskania dost\u0119pu do wiersza z zamkni\u0119tej kolekcji {0}"},
  {"25016", "Obiekt perspektywy {0} jest tylko do odczytu."},
  {"25017", "B\u0142\u0105d podczas tworzenia nowego wiersza encji dla {0}."},
  {"25018", "B\u0142\u0105d podczas tworzenia nowego wiersza perspektywy dla {0}."},
  {"25019", "Nie znaleziono wiersza encji o kluczu {1} w {0}."},
  {"25020", "Nie znaleziono wiersza perspektywy o kluczu {1} w {0}."},
  {"25021", "Nie mo\u017cna utworzy\u0107 obiektu typu:{0}"},
  {"25028", "B\u0142\u0105d tworzenia {0} :{1}"},
  {"25029", "Nie znaleziono klasy danych (domeny?) {0}"},
  {"25022", "\u0141\u0105cze perspektywy {0} mi\u0119dzy obiektem perspektywy \u017ar\u00f3d\u0142owej {1} i obiektem perspektywy docelowej {2} ju\u017c istnieje"},
  {"25023", "B\u0142\u0105d podczas wykonywania operacji:{0} na warto\u015bci domeny:{1} klasy:{2}."},
  {"25024", "Wywo\u0142ano przestarza\u0142\u0105 metod\u0119:{0}"},

  {"25025", "Niepowodzenie -- zbi\u00f3r wierszy ze znacznikiem XML:{0}."},
  {"25026", "Niepowodzenie -- wiersz:{1} ze znacznikiem XML:{0}."},
  {"25027", "Niepowodzenie -- atrybut:{1} w indeksie:{2} ze znacznikiem XML:{0}."},

  {"27125", "Nie znaleziono pasuj\u0105cych wpis\u00f3w odwzorowa\u0144 typ\u00f3w dla wszystkich kolumn w dynamicznym zapytaniu obiektu perspektywy"},

  {"25030", "Niepowodzenie wyszukiwania lub uniewa\u017cnienia encji nadrz\u0119dnej."},
  {"25031", "W wierszu perspektywy dla obiektu perspektywy {0} brakuje wiersza encji dla {1}."},
  {"25032", "Niepowodzenie dezaktywacji {1}."},
  {"25033", "Niepowodzenie aktywacji stanu z {1} o identyfikatorze {0}."},
  {"25044", "Aktywowanie stanu z poprzedniej wersji definicji aplikacji."},

  {"25052", "Nie mo\u017cna uaktywni\u0107 ViewObject {0} bez atrybut\u00f3w kluczy."},

  {"25045", "Wykryto pr\u00f3b\u0119 jawnej synchronizacji iteratora z iteratora zbioru wierszy {0}."},
  {"25046", "\u017b\u0105dany wiersz nie jest dost\u0119pny w iteratorze {0} zbioru wierszy."},
  {"25047", "Wykryto pr\u00f3b\u0119 wywo\u0142ania serwera przez modu\u0142 aplikacji {0}."},
  {"25048", "Operacja {0} jest niepoprawna dla obiektu zestawu roboczego."},
  {"25034", "Wiersz uchwytu {1} nie zosta\u0142 znaleziony w zbiorze wierszy {0}."},

  {"25051", "Wiersz indeksu zakresu {1} nie zosta\u0142 znaleziony w iteratorze zbioru wierszy (RowSetIterator) {0}."},

  {"25035", "Okre\u015blono niepoprawny magazyn dezaktywacji modu\u0142\u00f3w aplikacji"},

  {"25036", "Wywo\u0142ano niepoprawn\u0105 operacj\u0119 obiektow\u0105 na typie {0} o nazwie {1}"},
  {"25037", "W podrz\u0119dnym zbiorze wierszy {0} brakuje iteratora nadrz\u0119dnego zbioru wierszy dla \u0142\u0105cza perspektywy {1}, nadrz\u0119dnego obiektu perspektywy {2}"},
  {"25038", "Przekazano niepoprawn\u0105 warto\u015b\u0107 parametru {2} dla {1} do metody {0}"},
  {"25039", "Brak bie\u017c\u0105cego wiersza w iteratorze zbioru wierszy {0}"},
  {"25040", "Wiersz powinien by\u0107 zablokowany przed pobraniem strumienia wyj\u015bciowego z atrybutu."},

  {"25041", "Dla wpis\u00f3w TypeMapEntries nie wiadomo, jak przekszta\u0142ci\u0107 dane z {1} w {0}, opId {2}."},
  {"25042", "Wiersz uchwytu {0} nas\u0142uchu wysy\u0142anych transakcji nie zosta\u0142 znaleziony na li\u015bcie."},

  {"25043", "Przekazano nadmiarowy klucz {0} indeksu {1} (w tablicy klucz-warto\u015b\u0107) do findByKey w celu wy\u015bwietlenia obiektu {2}."},
  {"25221", "Metoda {0} nie jest obs\u0142ugiwana"},

  {"25049", "Dla encji {0} nie mo\u017cna ustawi\u0107 trybu wsadowego, poniewa\u017c jeden atrybut klucza jest oznaczony Refresh-On-Insert lub Refresh-on-Update."},
  {"25050", "Niepowodzenie operacji POST wykonywanej w trybie wsadowym. Pe\u0142n\u0105 list\u0119 b\u0142\u0119d\u00f3w mo\u017cna uzyska\u0107 pod \"Szczeg\u00f3\u0142y wyj\u0105tku\"."},

  {"25301", "Modu\u0142 aplikacji {0} nie jest podstawowym modu\u0142em aplikacji, a nie ma modu\u0142u nadrz\u0119dnego"},
  {"25302", "Obiekt sk\u0142adowy {0} nie ma obiektu nadrz\u0119dnego"},
  {"25303", "Nie mo\u017cna opr\u00f3\u017cni\u0107 pami\u0119ci podr\u0119cznej encji {0} poniewa\u017c ma ona zmodyfikowane wiersze"},
  {"26000", "Wyst\u0105pi\u0142 og\u00f3lny wyj\u0105tek podczas wczytywania dostosowa\u0144."},
  {"26001", "Nie znaleziono pliku XML dla pojemnika {0}"},
  {"26002", "B\u0142\u0105d analizy sk\u0142adniowej pliku XML \"{0}\"."},
  {"26003", "Niezgodno\u015b\u0107 mi\u0119dzy indeksami atrybut\u00f3w zadeklarowanymi w Javie a indeksami w definicji encji {0}."},
  {"26004", "Znaleziono rekurencyjn\u0105 definicj\u0119 bazow\u0105 podczas pr\u00f3by ustawienia definicji bazowej {0} na {1}"},

  {"26005", "Zmienna FetchMode musi mie\u0107 warto\u015b\u0107 FETCH_AS_NEEDED, FETCH_ALL lub FETCH_DEFAULT."},
  {"26006", "Zmienna FetchSize musi by\u0107 liczb\u0105 ca\u0142kowit\u0105 dodatni\u0105."},
  {"26007", "Zmienna MaxFetchSize musi mie\u0107 warto\u015b\u0107 MAX_FETCH_UNLIMITED, MAX_FETCH_DEFAULT lub warto\u015b\u0107 ca\u0142kowit\u0105."},
  {"26008", "Nie mo\u017cna rozstrzygn\u0105\u0107 odwo\u0142ania do \"{0}\". "},
  {"26009", "B\u0142\u0119dny plik serializowany \"{0}\".  Obiekt g\u0142\u00f3wny nie jest obiektem JBO."},
  {"26010", "Podano niepoprawn\u0105 nazw\u0119 encji \"{1}\" dla atrybutu perspektywy \"{0}\""},
  {"26011", "Dla atrybutu perspektywy \"{0}\" nie zosta\u0142 okre\u015blony typ SQLType"},
  {"26012", "Niepoprawna definicja \u0142\u0105cza perspektywy \"{0}\". \u0141\u0105cze perspektywy musi definiowa\u0107 oba ko\u0144ce."},

  {"26015", "Obiekt perspektywy {0} nie zawiera kolumny rozr\u00f3\u017cniaj\u0105cej {2} podstawy encji {1}."},

  {"25305", "Nieznane kodowanie pliku {0}"},
  {"25306", "Atrybut projektowy {0} typu {1} nie m\u00f3g\u0142 by\u0107 utrwalony"},
  {"25307", "Plik XML nie zosta\u0142 otwarty"},
  {"25308", "Nie mo\u017cna zmodyfikowa\u0107 g\u0142\u00f3wnego klucza istniej\u0105cego obiektu Bean encji dla fasady encji {0}."},
  {"25309", "Klucz g\u0142\u00f3wny obiektu Bean encji nie mo\u017ce mie\u0107 warto\u015bci Null dla fasady encji {0}."},

  {"26028", "Obiekt perspektywy {0} nie zawiera atrybutu klucza g\u0142\u00f3wnego {2} podstawy encji {1}."},

  {"26030", "Nie uda\u0142o si\u0119 zablokowa\u0107 rekordu, inny u\u017cytkownik utrzymuje blokad\u0119."},

  {"26031", "Koniec powi\u0105zania {0} dla powi\u0105zania {1} jest niepoprawny dla bazy encji {2} w obiekcie perspektywy {3}."},
  {"26032", "Operacja {0} jest niepoprawna dla ViewCriteria lub ViewCriteriaRow."},

  {"26033", "Nie znaleziono modelu danych aplikacji o nazwie :{0}"},

  {"26034", "Nie znaleziono konfiguracji o nazwie :{0}"},
  {"26035", "W drugorz\u0119dnym u\u017cyciu encji {0} brakuje cz\u0119\u015bci opisu powi\u0105za\u0144."},

  {"26036", "Rekurencyjne podstawienie za {0}."},

  {"26037", "W kolumnach dyskryminatora nie znaleziono zgodnej EO dla obiektu perspektywy {0}, podstawy encji {1}, warto\u015bci dyskr. {2}."},

  {"26038", "Nie znaleziono wykorzystania encji dla encji {1} w definicji {0} \u0142\u0105cza perspektywy; koniec \u0142\u0105cza perspektywy {2}."},
  {"26040", "Nie uda\u0142o si\u0119 przes\u0142a\u0107 encji {1} do bazy danych podczas \"{0}\": Instrukcja SQL \"{2}\"."},
  {"26041", "Nie uda\u0142o si\u0119 przes\u0142a\u0107 danych do bazy danych podczas \"{0}\": Instrukcja SQL \"{1}\"."},
  {"26042", "Niepowodzenie wygenerowania REF i OID dla encji {0}."},
  {"26043", "REF i OID nie s\u0105 obs\u0142ugiwane przez ten Konstruktor SQL dla encji {0}."},
  {"26044", "Wyst\u0105pi\u0142 b\u0142\u0105d podczas pobierania szacunkowej liczby wierszy dla obiektu perspektywy {0}, instrukcji {1}."},
  {"26045", "Niepowodzenie wygenerowania REF opartego na PK w encji {0}."},
  {"26046", "REF oparty na PK nie jest obs\u0142ugiwany przez ten Konstruktor SQL w encji {0}."},
  {"26047", "Dla operacji aktualizacji trybu LOCK_OPTUPDATE brakuje warto\u015bci wska\u017anika zmian: Encja {0}, klucz {1}."},
  {"26048", "Naruszenie wi\u0119z\u00f3w \"{2}\" podczas operacji POST: \"{0}\", przy u\u017cyciu instrukcji SQL \"{1}\"."},


  {"26060", "B\u0142\u0105d podczas rejestrowania programu obs\u0142ugi JDBC."},
  {"26061", "B\u0142\u0105d podczas otwierania po\u0142\u0105czenia JDBC."},
  {"26062", "B\u0142\u0105d podczas zamykania po\u0142\u0105czenia JDBC."},
  {"26064", "B\u0142\u0105d podczas zamykania instrukcji JDBC."},
  {"26065", "B\u0142\u0105d podczas zatwierdzania."},
  {"26066", "B\u0142\u0105d podczas wycofywania."},

  {"26070", "Niepowodzenie wczytania definicji kolumny z JDBC w obiekcie perspektywy {0}."},
  {"26080", "B\u0142\u0105d podczas wybierania encji dla {0}"},
  {"26081", "B\u0142\u0105d podczas pobierania danych dla atrybutu {1} w {0}"},

  {"26067", "Niepowodzenie dodania po\u0142\u0105czenia JDBC do puli po\u0142\u0105cze\u0144, pula po\u0142\u0105cze\u0144 jest zape\u0142niona."},
  {"26068", "Nie uda\u0142o si\u0119 zwr\u00f3ci\u0107 po\u0142\u0105czenia JDBC do puli po\u0142\u0105cze\u0144, po\u0142\u0105czenie nie nale\u017cy do puli."},
  {"26069", "Up\u0142yn\u0105\u0142 limit czasu \u017c\u0105dania klienta podczas oczekiwania na zwr\u00f3cenie po\u0142\u0105czenia do puli po\u0142\u0105cze\u0144."},

  {"26100", "Wyst\u0105pi\u0142 b\u0142\u0105d po wykonaniu zatwierdzenia."},
  {"26101", "Wyst\u0105pi\u0142 b\u0142\u0105d po wykonaniu wys\u0142ania."},
  {"26102", "Wyst\u0105pi\u0142 b\u0142\u0105d po wykonaniu wycofania."},


  {"25200", "Modu\u0142 aplikacji nie jest po\u0142\u0105czony z baz\u0105 danych"},
  {"25201", "Po\u0142\u0105czenie z baz\u0105 danych ju\u017c istnieje."},
  {"25222", "Nie mo\u017cna utworzy\u0107 modu\u0142u aplikacji."},
  {"25223", "Nie mo\u017cna utworzy\u0107 wielokrotnych g\u0142\u00f3wnych modu\u0142\u00f3w aplikacji."},
  {"25224", "Nie mo\u017cna roz\u0142\u0105czy\u0107 i zachowa\u0107 stanu modu\u0142u aplikacji, poniewa\u017c istnieje stan bazy danych dla bie\u017c\u0105cego po\u0142\u0105czenia."},

  {"25226", "Definicja modu\u0142u aplikacji {0} zawiera rekurencyjne odwo\u0142anie AM."},
  {"25227", "\"Znaleziono rekurencyjne \u0142\u0105cza perspektywy.  \u0141a\u0144cuch \"\"nadrz\u0119dne-podrz\u0119dne\"\": {0}.\""},

  {"26013", "Podczas wyszukiwania obiektu \"{0}\" wyst\u0105pi\u0142 wyj\u0105tek nazewniczy. "},
  {"26014", "Podczas wi\u0105zania obiektu \"{0}\" wyst\u0105pi\u0142 wyj\u0105tek nazewniczy. "},

  {"26016", "Nie mo\u017cna ustawi\u0107 zapytania u\u017cytkownika do perspektywy \"{0}\", poniewa\u017c jest ona perspektyw\u0105 docelow\u0105 w \u0142\u0105czu perspektyw"},
  {"26017", "Niepoprawna definicja powi\u0105zania encji \"{0}\". Definicja powi\u0105zania encji musi mie\u0107 atrybut."},

  {"26018", "Nie mo\u017cna wstawi\u0107 do encji {0} nowego wiersza bez zestawu atrybut\u00f3w"},

  {"25061", "Nie mo\u017cna w\u0142\u0105czy\u0107 dezaktywacji dla wewn\u0119trznych obiekt\u00f3w perspektywy (ViewObject) i zbior\u00f3w wierszy."},
  {"25062", "Nie znaleziono zgodnego podrz\u0119dnego obiektu perspektywy (ViewObject). Definicja \u0142\u0105cza: {0}, iterator nadrz\u0119dnego zbioru wierszy: {1}."},
  {"25063", "Operacji {0} nie mo\u017cna wykona\u0107, poniewa\u017c obiekt zestawu roboczego nie jest powi\u0105zany."},

  {"26019", "Pr\u00f3ba usuni\u0119cia encji nadrz\u0119dnej bez usuni\u0119cia wszystkich encji podrz\u0119dnych"},

  {"26020", "Pr\u00f3ba wstawienia wiersza bez pasuj\u0105cej podstawy EO"},

  {"26021", "Podczas przetwarzania pliku XML \"{0}\" wyst\u0105pi\u0142 wyj\u0105tek wska\u017anika NULL.  By\u0107 mo\u017ce brakuje pliku DTD?"},
  {"26022", "Nie mo\u017cna znale\u017a\u0107 i wczyta\u0107 niestandardowej klasy {0}"},
  {"26023", "Niestandardowa klasa {0} nie mo\u017ce by\u0107 przypisana do {1}"},

  {"26029", "Nie mo\u017cna znale\u017a\u0107 i wczyta\u0107 klasy odwzorowa\u0144 typ\u00f3w {0}"},

  {"26024", "Wyst\u0105pi\u0142 b\u0142\u0105d podczas tworzenia kontekstu pocz\u0105tkowego"},
  {"26025", "Wyst\u0105pi\u0142 b\u0142\u0105d podczas pr\u00f3by pobrania w\u0142a\u015bciwo\u015bci systemu"},
  {"26026", "Wyst\u0105pi\u0142 b\u0142\u0105d podczas wczytywania w\u0142a\u015bciwo\u015bci z pliku w\u0142a\u015bciwo\u015bci {0}"},
  {"26027", "Nie mo\u017cna znale\u017a\u0107 zasobu. {0}"},


  {"27001", "Atrybut powi\u0105zania {2} zawarty w {0} {1} nie mo\u017ce by\u0107 zaktualizowany"},
  {"27002", "Niepowodzenie weryfikacji encji z kluczem {1} w obiekcie encji {0}"},
  {"27003", "Niepowodzenie weryfikacji wierszy w obiekcie perspektywy {0}"},
  {"27004", "Niepowodzenie -- zestaw atrybut\u00f3w dla {2} w encji {1}"},
  {"27005", "Niepowodzenie weryfikacji wierszy w module aplikacji {0}"},
  {"27006", "Weryfikacja nie powiod\u0142a si\u0119, poniewa\u017c atrybut {2} nie zosta\u0142 znaleziony w {0} {1}"},
  {"27007", "Niepowodzenie weryfikacji wiersza perspektywy w obiekcie perspektywy {0}"},
  {"27008", "Niepowodzenie -- zestaw atrybut\u00f3w dla {2} w obiekcie perspektywy {1}"},
  {"27009", "Niepowodzenie -- wsadowy zestaw atrybut\u00f3w w obiekcie perspektywy {1}"},
  {"27010", "Zestaw atrybut\u00f3w z warto\u015bci\u0105 {3} dla {2} w {1} ma niepoprawn\u0105 precyzj\u0119/skal\u0119"},
  {"27011", "Niepowodzenie -- zestaw atrybut\u00f3w z warto\u015bci\u0105 {3} dla {2} w {1}"},
  {"27012", "Niepowodzenie metody {2} weryfikacji wierszy dla wiersza z kluczem {1} w {0}"},
  {"27013", "Niepowodzenie metody {4} weryfikacji zestawu atrybut\u00f3w dla atrybutu {2} w {1}"},
  {"27014", "Atrybut {2} w {1} jest wymagany"},
  {"27015", "{0} nadal niepoprawnych zawartych encji"},
  {"27016", "Niepoprawny rodzaj atrybutu dla kolumny {0}."},
  {"27017", "Klucz g\u0142\u00f3wny dla encji {0} nie m\u00f3g\u0142 by\u0107 wyznaczony."},
  {"27018", "Niepowodzenie -- zbi\u00f3r atrybut\u00f3w z warto\u015bci\u0105 {3} dla {2} w {1}, z powodu niezgodno\u015bci typ\u00f3w"},
  {"27019", "Metoda pobrania atrybutu \"{2}\" w {1} nie mog\u0142a by\u0107 rozstrzygni\u0119ta."},
  {"27020", "Metoda ustawienia atrybutu \"{2}\" w {1} nie mog\u0142a by\u0107 rozstrzygni\u0119ta."},
  {"27026", "Metoda ustawienia (set) zg\u0142osi\u0142a wyj\u0105tek wykryty w szczeg\u00f3\u0142ach tego wyj\u0105tku."},
  {"27101", "{1}"}, {"27102", "Pr\u00f3ba uzyskania dost\u0119pu do wiersza ju\u017c nieistniej\u0105cej perspektywy o trwa\u0142ym identyfikatorze {0}"},

  {"27120", "B\u0142\u0105d SQL podczas wykonywania zapytania.  Instrukcja: {0}"},
  {"27121", "B\u0142\u0105d SQL podczas wykonywania instrukcji.  Instrukcja: {0}"},
  {"27122", "B\u0142\u0105d SQL podczas przygotowywania instrukcji.  Instrukcja: {0}"},
  {"27123", "B\u0142\u0105d SQL podczas przygotowywania instrukcji wywo\u0142ania.  Instrukcja: {0}"},
  {"27124", "B\u0142\u0105d SQL podczas tworzenia pustej instrukcji"},


  {"27200", "Niepowodzenie JNDI. Nie mo\u017cna wyszuka\u0107 {0} w kontek\u015bcie {1}"},
  {"27201", "B\u0142\u0105d podczas zawieszania bie\u017c\u0105cej transakcji"},
  {"27202", "B\u0142\u0105d podczas wznawiania bie\u017c\u0105cej transakcji"},
  {"27203", "Nie mo\u017cna u\u017cy\u0107 domy\u015blnego po\u0142\u0105czenia dla trwa\u0142o\u015bci z transakcjami globalnymi."},



  //Database Persistence Framework:

  {"28000", "Nie znaleziono klasy Mened\u017cera trwa\u0142o\u015bci {0}"},
  {"28001", "Nie mo\u017cna po\u0142\u0105czy\u0107 si\u0119 z baz\u0105 danych"},
  {"28002", "Nie mo\u017cna utworzy\u0107 tabeli kontrolnej trwa\u0142o\u015bci {0}"},
  {"28003", "Nie mo\u017cna usun\u0105\u0107 wiersza z tabeli kontrolnej dla tabeli {0}"},
  {"28004", "Nie mo\u017cna zablokowa\u0107 wiersza w tabeli kontrolnej dla tabeli {0}"},
  {"28005", "Nie mo\u017cna zaktualizowa\u0107 wiersza w tabeli kontrolnej dla tabeli {0}"},
  {"28006", "Nie mo\u017cna utworzy\u0107 tabeli trwa\u0142o\u015bci {0}"},
  {"28007", "Nie mo\u017cna wykona\u0107 zatwierdzenia podczas pracy z tabel\u0105 trwa\u0142o\u015bci {0}"},
  {"28008", "Nie uda\u0142o si\u0119 utworzy\u0107 indeksu {0} tabeli {1} dla trwa\u0142ej kolekcji"},
  {"28009", "B\u0142\u0105d podczas pobierania bie\u017c\u0105cej godziny z bazy danych"},
  {"28010", "B\u0142\u0105d podczas pobierania z bazy danych nast\u0119pnej warto\u015bci z sekwencji dla {0}"},
  {"28011", "B\u0142\u0105d podczas kierowania zapytania o nast\u0119pny identyfikator z kolumny {1} tabeli {0}, identyfikator kolekcji {2}"},
  {"28012", "Nie uda\u0142o si\u0119 doda\u0107 kolumny klucza {0} do tabeli {1}"},
  {"28013", "Nie uda\u0142o si\u0119 utworzy\u0107 tabeli z informacjami o kluczu {0}"},
  {"28020", "B\u0142\u0105d dezaktywacji w kolekcji {0}, identyfikator kolekcji {1}, trwa\u0142y identyfikator {2}"},
  {"28021", "B\u0142\u0105d aktywacji w kolekcji {0}, identyfikator kolekcji {1}, trwa\u0142y identyfikator {2}"},
  {"28030", "Nie uda\u0142o si\u0119 wstawi\u0107 wiersza do tabeli {0}, identyfikator kolekcji {1}, trwa\u0142y identyfikator {2}"},
  {"28031", "Nie mo\u017cna zaktualizowa\u0107 wiersza w tabeli {0}, identyfikator kolekcji {1}, trwa\u0142y identyfikator {2}"},
  {"28032", "Nie uda\u0142o si\u0119 usun\u0105\u0107 wiersza z tabeli {0}, identyfikator kolekcji {1}, trwa\u0142y identyfikator {2}"},
  {"28033", "Nie uda\u0142o si\u0119 wyszuka\u0107 wiersza z tabeli {0}, identyfikator kolekcji {1}, trwa\u0142y identyfikator {2}"},
  {"28034", "Pobranie wed\u0142ug identyfikatora nie jest obs\u0142ugiwane dla kolekcji {0}, identyfikator kolekcji {1}.  Nale\u017cy wywo\u0142a\u0107 funkcj\u0119 enableAccessById()"},
  {"28035", "Trwa\u0142y identyfikator {1} jest niepoprawny dla kolekcji {0}, identyfikator kolekcji {1}. Powinien by\u0107 > 0"},
  {"28036", "Obiekt o identyfikatorze {2} jest ju\u017c aktywny w swoim obiekcie nadrz\u0119dnym {3} w trwa\u0142ej kolekcji {0}, identyfikator kolekcji {1}"},
  {"28037", "Obiekt o identyfikatorze {2} nie zosta\u0142 znaleziony w swoim obiekcie nadrz\u0119dnym {3} w trwa\u0142ej kolekcji {0}, identyfikator kolekcji {1}"},
  {"28038", "Nie mo\u017cna usun\u0105\u0107 wszystkich wierszy z tabeli {0} dla kolekcji o identyfikatorze {1}"},
  {"28039", "W\u0119ze\u0142 g\u0142\u00f3wny dla kolekcji {0} jest niepoprawny, identyfikator kolekcji {1}, trwa\u0142y identyfikator {2}"},
  {"28040", "Nie uda\u0142o si\u0119 wyszuka\u0107 identyfikator\u00f3w wierszy - kt\u00f3rych identyfikator klucza to {1}, a haszowanie {2} - z tabeli {0}"},
  {"28041", "Podczas aktualizacji wykryto wiele wierszy albo nie znaleziono wiersza zgodnego. Tabela trwa\u0142o\u015bci {0}, identyfikator kolekcji {1}, trwa\u0142y identyfikator {2}"},

  {"28100", "Puli zasob\u00f3w, {0}, nie uda\u0142o si\u0119 utworzy\u0107 instancji zasobu z puli."},
  {"28101", "Aplikacja pr\u00f3bowa\u0142a ustawi\u0107 zas\u00f3b z puli, kt\u00f3ry prawdopodobnie jest u\u017cywany, jako dost\u0119pny."},
  {"28102", "Up\u0142yn\u0105\u0142 limit czasu podczas oczekiwania na zwrot zasobu do puli zasob\u00f3w, {0}."},
  {"28103", "Zlecono operacj\u0119 puli na zasobie, kt\u00f3ry nie nale\u017cy do tej puli zasob\u00f3w."},

  {"28200", "Osi\u0105gni\u0119to ograniczenie progowe weryfikacji. W pami\u0119ci podr\u0119cznej wci\u0105\u017c s\u0105 niepoprawne encje"},
  {"28201", "Osi\u0105gni\u0119to warto\u015b\u0107 progow\u0105 wysy\u0142ania. Nie wszystkie encje zosta\u0142y wys\u0142ane."},
  {"28202", "Encje uniewa\u017cnione w metodzie beforeCommit(). Nale\u017cy je ponownie zweryfikowa\u0107 i wys\u0142a\u0107."},


  {"29000", "{1}"},
  {"29001", "Niezgodno\u015b\u0107 typ\u00f3w. Oczekiwany {0}. Istniej\u0105cy {0}"},
  {"29002", "Operacja {0} nie jest obs\u0142ugiwana na platformie {1}"},
  {"29003", "B\u0142\u0105d przetaczania. Obiekt {0} nie istnieje"},


  {"50001", "Niepoprawnie zamkni\u0119ty napis o indeksie {0}"},
  {"50002", "Niepoprawnie zamkni\u0119ty identyfikator o indeksie {0}"},
  {"50003", "Za du\u017co prawych nawias\u00f3w"},
  {"50004", "Za du\u017co lewych nawias\u00f3w"},

  {"55001", "Pr\u00f3ba ustawienia warto\u015bci {1} na warto\u015b\u0107 {0}."},
  {"55002", "Niepoprawny typ \"variant\": {0}"},
  {"55003", "Niepoprawna nazwa typu \"variant\": {0}"},

  //built-in validator messages:
  {
    "01308", "."
  },
  {
    "01301", "Weryfikuje, czy warto\u015b\u0107 atrybutu le\u017cy mi\u0119dzy podanymi warto\u015bciami maksymaln\u0105 i minimaln\u0105"
  },
  {
    "01302", "Weryfikuje, czy warto\u015b\u0107 atrybutu jest r\u00f3wna podanej warto\u015bci"
  },
  {
    "01303", "Weryfikuje, czy warto\u015b\u0107 atrybutu jest jedn\u0105 z warto\u015bci z listy"
  },
  {
    "01304", "Weryfikuje atrybut wywo\u0142uj\u0105c podan\u0105 metod\u0119 z zawieraj\u0105cej go encji"
  },
  {
    "01305", "Przyk\u0142adowa weryfikacja zapewniona przez JBO."
  },
  {
    "01306", "Weryfikuje, czy warto\u015b\u0107 atrybutu jest w\u0142a\u015bciwa pod wzgl\u0119dem precyzji i skali."
  },
  {
    "01307", "Weryfikuje w\u0142a\u015bciwo\u015bci wymaganych atrybut\u00f3w dla wszystkich atrybut\u00f3w encji."
  },
  {
    "01309", "\u0179r\u00f3d\u0142o danych"
  },
  {
    "01310", "Mened\u017cer transakcji"
  },

  // Pool statistics
  {"10000", "Liczba utworze\u0144 instancji zasobu z puli"},
  {"10001", "Liczba usuni\u0119\u0107 instancji zasobu z puli"},
  {"10002", "Liczba zarejestrowa\u0144 w puli zasob\u00f3w"},
  {"10003", "Liczba wyrejestrowa\u0144 z puli zasob\u00f3w"},
  {"10004", "\u0141\u0105czna liczba zasob\u00f3w w puli"},
  {"10005", "Maksymalna liczba zasob\u00f3w w puli"},
  {"10006", "\u015arednia liczba zasob\u00f3w w puli"},
  {"10007", "\u0141\u0105czna liczba dost\u0119pnych zasob\u00f3w w puli"},
  {"10008", "\u015arednia liczba dost\u0119pnych zasob\u00f3w w puli"},
  {"10009", "\u015arednia liczba niedost\u0119pnych zasob\u00f3w w puli"},
  {"10010", "Liczba zasob\u00f3w nieu\u017cywanych przez >{0} min."},
  {"10011", "Liczba zasob\u00f3w u\u017cywanych przez ostatnie {0} min."},
  {"10012", "Statystyki czasu \u017cycia zasob\u00f3w"},
  {"10013", "Statystyki u\u017cycia puli zasob\u00f3w"},
  {"10014", "Statystyki zasob\u00f3w"},
  {"10015", "Statystyki czasu trwania zasob\u00f3w"},
  {"10016", "Liczba nieudanych  wyrejestrowa\u0144 zasob\u00f3w"},

  {"24000", "Brak kontekstu JAAS. Nie s\u0105 dost\u0119pne informacje o autoryzacji."},
  {"24001", "Nie znaleziono roli {0}."},
  {"24002", "Nie znaleziono u\u017cytkownika {0}."},
  {
    "24003", "Niepowodzenie autoryzacji bez zestawu atrybut\u00f3w dla {2} w encji {1}"
  },
  };

}
