/*
 * Supplies Polish texts for the application module pool as one fixed table pairing message codes
 * with their wording. The 52 rows hold three bands of codes: 30000 to 30020 are error texts about
 * pool creation, session cookies and their locks, check-out and check-in, serialization and
 * time-outs; 30100 to 30123 label counters and averages kept for the pool; 31024 to 31030 title
 * the groups of those statistics. getContents passes this table to the parent AMPoolMessageBundle,
 * so only codes spelled exactly like these strings find a Polish text here. Placeholders such as
 * {0} stand for values supplied by the caller.
 */
package oracle.jbo.common.ampool;

/**
 * Adds nothing to its parent except the table and the accessor that returns it, so its whole
 * effect lies in which texts getContents yields. The codes appear with the same values and in the
 * same order as in the Norwegian and Portuguese tables, so row positions line up across the three
 * files: row 41 is code 30120 in each. Adding or dropping a code in one language table and not the
 * others would leave the tables with different sets of codes, so changes belong in all of them
 * together.
 */
public class AMPoolMessageBundle_pl extends AMPoolMessageBundle {
  /**
   * Hands back the one static table, not a copy, so repeated calls and different instances all
   * receive the same array object. Since arrays in Java are always mutable, callers must treat the
   * table as read-only: replacing element 1 of row 12 would alter the text for code 30012 for
   * every later caller. The field is assigned during class initialization, which finishes before
   * any instance exists, so this method never observes it as null even though it is declared
   * further down.
   */
  public Object[][] getContents() {
    // Each call only reads the field: the rows were built once at class initialization. Entries
    // are typed as Object, so callers receive codes and texts as Object references although every
    // entry here is a String.
    return sMessageStrings;
  }

  /**
   * Each row has two elements: index 0 is the code as a String and index 1 is the Polish text. The
   * trailing row markers give positions only and do not follow from the codes: row 20 is 30020,
   * row 21 is 30100, and row 50 is 31029. Unlike the Norwegian and Portuguese tables, codes 30018
   * to 30020 name their placeholder fields in Polish, but the argument order is unchanged: {0}
   * application id, {1} session id, and in 30018 {2} cookie configuration and {3} specified
   * configuration. In 30122, {0} is minutes, so an argument of 15 yields ">15 min." with the
   * trailing period kept.
   */
  private static final Object[][] sMessageStrings = { { "30000",
                                                        "Pula modułu aplikacji {0} już została utworzona." }, /* 0 */

                                                      { "30001", "Cookie {0} jest niepoprawne." }, /* 1 */

                                                      { "30002",
                                                        "Sygnatura puli cookie jest niepoprawna." }, /* 2 */

                                                      { "30003",
                                                        "Puli aplikacji {0} nie udało się wyrejestrować instancji modułu aplikacji wskutek następującego wyjątku:" },
                                                      /* 3 */

                                                      { "30004",
                                                        "Niewyrejestrowany moduł aplikacji został zarejestrowany w puli, {0}" },
                                                      /* 4 */

                                                      { "30005",
                                                        "Określono operację puli dla instancji modułu aplikacji, która to instancja nie była utworzona przez tę pulę." },
                                                      /* 5 */

                                                      { "30006",
                                                        "Cookie dla sesji {0} i aplikacji {1} nie jest poprawnym uchwytem puli aplikacji, {2}.  To cookie nie może być używane do uzyskiwania dostępu do tej instancji puli." },
                                                      /* 6 */

                                                      { "30007",
                                                        "Wątek {0} próbował zwolnić nieutrzymywaną przez siebie blokadę cookie sesji." },
                                                      /* 7 */

                                                      { "30008",
                                                        "Limit czasu wątku {0} upłynął w trakcie oczekiwania na uzyskanie blokady cookie sesji." },
                                                      /* 8 */

                                                      { "30009",
                                                        "Wątek próbował ustawić jako dostępny moduł aplikacji, który prawdopodobnie jest używany. Dostępność modułu aplikacji po jego udostępnieniu nie może być zmieniona spoza puli." },
                                                      /* 9 */

                                                      { "30010",
                                                        "Cookie dla sesji {0} i aplikacji {1} nie może być replikowane z aktywną instancją cookie." },
                                                      /* 10 */

                                                      { "30011",
                                                        "Podczas tworzenia cookie sesji został określony jako NULL identyfikator aplikacji, identyfikator sesji lub odnośnik do puli aplikacji ({0}, {1}, {2}).  Cookie nie zostało utworzone." },
                                                      /* 11 */

                                                      { "30012",
                                                        "Cookie dla sesji {0} i aplikacji {1} już zostało zarejestrowane z pulą aplikacji {2}.  To cookie musi być najpierw usunięte." },
                                                      /* 12 */

                                                      { "30013",
                                                        "Środowisko cookie dla sesji {0} i aplikacji {1} nie może być zresetowane po uaktywnieniu cookie." },
                                                      /* 13 */

                                                      { "30014",
                                                        "Cookie dla sesji {0} i aplikacji {1} nie może być usunięte z puli aplikacji, jeśli moduł aplikacji jest wyrejestrowany." },
                                                      /* 14 */

                                                      { "30015",
                                                        "Cookie dla sesji {0} i aplikacji {1} nie może być serializowane podczas użycia." },
                                                      /* 15 */

                                                      { "30016",
                                                        "Upłynął limit czasu wątku żądania dla sesji {0} i aplikacji {1} podczas oczekiwania na dostępny moduł aplikacji w puli, {2}." },
                                                      /* 16 */

                                                      { "30017",
                                                        "Cookie dla sesji {0} i aplikacji {1} nie może być zresetowane, gdy ApplicationModule jest zarezerwowany." },
                                                      /* 17 */

                                                      { "30018",
                                                        "Konfiguracja cookie nie jest zgodna z  podaną konfiguracją.  identyfikator aplikacji:  {0}, identyfikator sesji:  {1}, konfiguracja cookie:  {2}, podana konfiguracja:  {3}." },
                                                      /* 18 */

                                                      { "30019",
                                                        "Podczas próby użycia cookie wykryto stan cookie niedostępne. Identyfikator aplikacji:  {0}, identyfikator sesji: {1}." },
                                                      /* 19 */

                                                      { "30020",
                                                        "Podano niepoprawny tryb zwalniania cookie sesji. Identyfikator aplikacji:  {0}, identyfikator sesji: {1}." },
                                                      /* 20 */

                                                      { "30100",
                                                        "Liczba utworzeń modułów aplikacji" }, /* 21 */
                                                      { "30101",
                                                        "Liczba usunięć modułów aplikacji" }, /* 22 */
                                                      { "30102",
                                                        "Liczba aktywacji stanu transakcyjnego" }, /* 23 */
                                                      { "30103",
                                                        "Liczba dezaktywacji stanu transakcyjnego" }, /* 24 */
                                                      { "30104",
                                                        "Liczba wyrejestrowań z puli aplikacji" }, /* 25 */
                                                      { "30105",
                                                        "Liczba zarejestrowań w puli aplikacji" }, /* 26 */
                                                      { "30106",
                                                        "Liczba modułów aplikacji, do których się odwoływano, a które były ponownie użyte" }, /* 27 */
                                                      { "30107",
                                                        "Liczba modułów aplikacji, do których się odwoływano, a które były przetworzone" }, /* 28 */
                                                      { "30108",
                                                        "Liczba modułów aplikacji, do których się nie odwoływano, a które były przetworzone" }, /* 29 */
                                                      { "30109",
                                                        "Łączna liczba modułów aplikacji w puli" }, /* 30 */
                                                      { "30110",
                                                        "Maksymalna liczba modułów aplikacji w puli" }, /* 31 */
                                                      { "30111",
                                                        "Średnia liczba modułów aplikacji w puli" }, /* 32 */
                                                      { "30112",
                                                        "Łączna liczba dostępnych modułów aplikacji w puli" }, /* 33 */
                                                      { "30113",
                                                        "Średnia liczba dostępnych modułów aplikacji w puli" }, /* 34 */
                                                      { "30114",
                                                        "Średnia liczba niedostępnych modułów aplikacji w puli" }, /* 35 */
                                                      { "30115",
                                                        "Łączna liczba modułów aplikacji w puli, do których się odwoływano" }, /* 36 */
                                                      { "30116",
                                                        "Liczba instancji, do których się odwoływano, nieużywanych przez >{0} min." }, /* 37 */
                                                      { "30117",
                                                        "Liczba instancji, do których się odwoływano, używanych przez ostatnie {0} min." }, /* 38 */
                                                      { "30118",
                                                        "Liczba instancji nieużywanych przez >{0} min." }, /* 39 */
                                                      { "30119",
                                                        "Liczba instancji używanych przez ostatnie {0} min." }, /* 40 */
                                                      { "30120",
                                                        "Liczba sesji zarejestrowanych dla puli" }, /* 41 */
                                                      { "30121",
                                                        "Średnia liczba sesji odwołujących się do stanu transakcyjnego" }, /* 42 */
                                                      { "30122",
                                                        "Liczba sesji nieaktywnych przez >{0} min." }, /* 43 */
                                                      { "30123",
                                                        "Liczba sesji aktywnych przez ostatnie {0} min." }, /* 44 */
                                                      { "31024",
                                                        "Statystyki czasu życia modułów aplikacji" }, /* 45 */
                                                      { "31025",
                                                        "Statystyki zarządzania stanem" }, /* 46 */
                                                      { "31026",
                                                        "Statystyki użycia puli aplikacji" }, /* 47 */
                                                      { "31027",
                                                        "Statystyki modułów aplikacji" }, /* 48 */
                                                      { "31028",
                                                        "Statystyki czasu trwania modułów aplikacji" }, /* 49 */
                                                      { "31029", "Statystyki sesji" },
                                                      /* 50 */
                                                      { "31030", "Statystyki czasu trwania sesji" } /* 51 */
  };
}
