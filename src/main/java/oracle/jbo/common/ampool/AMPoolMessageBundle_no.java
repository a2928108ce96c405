/*
 * Supplies Norwegian texts for the application module pool as one fixed table that pairs each
 * message code with its wording. The 52 rows fall into three bands: codes 30000 to 30020 are error
 * texts about pool creation, session cookies and their locks, check-out and check-in,
 * serialization and waiting time-outs; 30100 to 30123 label pool counters, maxima and averages;
 * 31024 to 31030 title the groups those figures belong to. getContents hands this table to the
 * parent AMPoolMessageBundle, so a lookup by code finds text here only for codes written exactly
 * as these strings. Most texts carry numbered placeholders such as {0} that a caller fills.
 */
package oracle.jbo.common.ampool;

/**
 * Keeps no state and no logic beyond the table and its accessor, so the only thing separating it
 * from its parent is which texts getContents returns. Its codes have the same values in the same
 * order as the Polish and Portuguese tables, which lets a maintainer compare a row across files by
 * position: row 16, for instance, is code 30016 in all three. When a message is added or removed,
 * doing the same in every language table keeps the full set of codes in each of them.
 */
public class AMPoolMessageBundle_no extends AMPoolMessageBundle {
  /**
   * Returns the static table itself, not a copy, so each call on any instance yields the same
   * array object. The outer array and its rows are mutable, so callers must only read them:
   * writing element 1 of row 8 would change the text for code 30008 for every later caller in the
   * process. The field below is assigned during class initialization, which completes before any
   * instance can exist, so this method never finds it null even though the field is declared after
   * the method.
   */
  public Object[][] getContents() {
    // Nothing is built per call: the 52 rows are created once during class initialization and then
    // shared. The static type is Object[][], so both the code and the text reach callers as Object
    // references even though every entry in this table is a String.
    return sMessageStrings;
  }

  /**
   * Each row is a two-element array: index 0 is the code as a String, index 1 is the Norwegian
   * text. The trailing row markers count positions and are not derived from the codes: row 20
   * holds 30020, row 21 jumps to 30100, and row 45 holds 31024. Placeholder numbers follow
   * argument order, so in 30006 {0} is the session, {1} the application and {2} the pool, while
   * 30018 takes four values: application id, session id, cookie configuration and specified
   * configuration. In 30116 to 30119, 30122 and 30123, {0} is a number of minutes, so an argument
   * of 30 turns ">{0} min" into ">30 min".
   */
  private static final Object[][] sMessageStrings = { { "30000",
                                                        "Applikasjonsmodulgruppen {0} er allerede opprettet." }, /* 0 */

                                                      { "30001", "Informasjonskapselen {0} er ugyldig." }, /* 1 */

                                                      { "30002",
                                                        "Gruppesignaturen til informasjonskapselen er ugyldig." }, /* 2 */

                                                      { "30003",
                                                        "Applikasjonsgruppen ({0}) kunne ikke sjekke ut en applikasjonsforekomst på grunn av dette unntaket:" },
                                                      /* 3 */
                                                      { "30004",
                                                        "Applikasjonsmodulen som ikke ble sjekket ut, ble sjekket inn i gruppen {0}" },
                                                      /* 4 */
                                                      { "30005",
                                                        "En gruppeoperasjon ble angitt for en applikasjonsmodulforekomst som ikke er opprettet av gruppen." },
                                                      /* 5 */
                                                      { "30006",
                                                        "Informasjonskapselen  for økten {0} og applikasjonen {1} er ikke en gyldig referanse for applikasjonsgruppen {2}. Informasjonskapselen kan muligens ikke brukes for å få tilgang til denne gruppeforekomsten." },
                                                      /* 6 */
                                                      { "30007",
                                                        "Tråden {0} forsøkte å frigi en lås for øktinformasjonskapsel som den ikke hadde skaffet." },
                                                      /* 7 */
                                                      { "30008",
                                                        "Tråden {0} ble tidsutkoblet under venting på å skaffe en lås for øktinformasjonskapsel." },
                                                      /* 8 */
                                                      { "30009",
                                                        "En tråd forsøkte å definere en applikasjonsmodul som kanskje kan være i bruk som en tilgjengelig modul. Tilgjengeligheten for en applikasjonsmodul kan ikke endres utenfor gruppen når den først er gjort tilgjengelig én gang." },
                                                      /* 9 */
                                                      { "30010",
                                                        "Informasjonskapselen for økten {0} og applikasjonen {1} kan ikke replikeres med en aktiv forekomst av informasjonskapsel." },
                                                      /* 10 */
                                                      { "30011",
                                                        "En NULL-ID for applikasjonen for øktinformasjonskapsel, en økt-ID eller en applikasjonsgruppereferanse ({0}, {1}, {2}) ble angitt under konstruksjonen av informasjonskapselen. Informasjonskapselen kunne ikke konstrueres." },
                                                      /* 11 */
                                                      { "30012",
                                                        "En informasjonskapsel for økten {0} og applikasjonen {1} er allerede registrert i applikasjonsgruppe {2}. Du må fjerne informasjonskapselen først." },
                                                      /* 12 */
                                                      { "30013",
                                                        "Informasjonskapselmiljøet for økten {0} og applikasjonen {1} kan ikke tilbakestilles etter at informasjonskapselen har blitt aktiv." },
                                                      /* 13 */
                                                      { "30014",
                                                        "Informasjonskapselen for økten {0} og applikasjonen {1} kan ikke fjernes fra applikasjonsgruppen når den har sjekket ut en applikasjonsmodul." },
                                                      /* 14 */
                                                      { "30015",
                                                        "Informasjonskapselen for økten {0} og applikasjonen {1} kan ikke serialiseres mens den er i bruk." },
                                                      /* 15 */
                                                      { "30016",
                                                        "Anmodningstråden for sesjonen {0} og applikasjonen {1} ble tidsutkoblet under venting på en tilgjengelig applikasjonsmodul i gruppen {2}." },
                                                      /* 16 */
                                                      { "30017",
                                                        "Informasjonskapselen for økten {0} og applikasjonen {1} kan ikke tilbakestilles mens en applikasjonsmodul er reservert." },
                                                      /* 17 */
                                                      { "30018",
                                                        "Konfigurasjonen av informasjonskapsel samsvarer ikke med den angitte konfigurasjonen. applicationId:  {0}, sessionId:  {1}, cookieConfig:  {2}, specifiedConfig:  {3}." },
                                                      /* 18 */
                                                      { "30019",
                                                        "Det ble oppdaget en utilgjengelig status for informasjonskapsel ved forsøk på å bruke en informasjonskapsel.  applicationId:  {0}, sessionId: {1}." },
                                                      /* 19 */
                                                      { "30020",
                                                        "Det ble angitt en ugyldig frigivningsmodul for SessionCookie.  applicationId:  {0}, sessionId: {1}." },
                                                      /* 20 */
                                                      { "30100",
                                                        "Antall applikasjonsmoduler som er opprettet" }, /* 21 */
                                                      { "30101",
                                                        "Antall applikasjonsmoduler som er fjernet" }, /* 22 */
                                                      { "30102",
                                                        "Antall transaksjonstilstander som er aktivert" }, /* 23 */
                                                      { "30103",
                                                        "Antall transaksjonstilstander som er deaktivert" }, /* 24 */
                                                      { "30104",
                                                        "Antall applikasjonsgruppeutsjekkinger" }, /* 25 */
                                                      { "30105",
                                                        "Antall applikasjonsgruppeinnsjekkinger" }, /* 26 */
                                                      { "30106",
                                                        "Antall refererte applikasjonsmoduler som ble brukt på nytt" }, /* 27 */
                                                      { "30107",
                                                        "Antall refererte applikasjonsmoduler som ble resirkulert" }, /* 28 */
                                                      { "30108",
                                                        "Antall ikke-refererte applikasjonsmoduler som ble resirkulert" }, /* 29 */
                                                      { "30109",
                                                        "Totalt antall applikasjonsmoduler i gruppen" }, /* 30 */
                                                      { "30110",
                                                        "Maksimalt antall applikasjonsmoduler i gruppen" }, /* 31 */
                                                      { "30111",
                                                        "Gjennomsnittlig antall applikasjonsmoduler i gruppen" }, /* 32 */
                                                      { "30112",
                                                        "Totalt antall tilgjengelige applikasjonsmoduler i gruppen" }, /* 33 */
                                                      { "30113",
                                                        "Gjennomsnittlig antall tilgjengelige applikasjonsmoduler i gruppen" }, /* 34 */
                                                      { "30114",
                                                        "Gjennomsnittlig antall utilgjengelige applikasjonsmoduler i gruppen" }, /* 35 */
                                                      { "30115",
                                                        "Totalt antall refererte applikasjonsmoduler i gruppen" }, /* 36 */
                                                      { "30116",
                                                        "Antall refererte forekomster som ikke har vært i bruk på >{0} min" }, /* 37 */
                                                      { "30117",
                                                        "Antall refererte forekomster brukt i løpet av de siste {0} min" }, /* 38 */
                                                      { "30118",
                                                        "Antall forekomster som ikke har vært i bruk på >{0} min" }, /* 39 */
                                                      { "30119",
                                                        "Antall forekomster brukt i løpet av de siste {0} min" }, /* 40 */
                                                      { "30120",
                                                        "Antall sesjoner registrert hos gruppen" }, /* 41 */
                                                      { "30121",
                                                        "Gjennomsnittlig antall sesjoner som refererer til transaksjonstilstand" }, /* 42 */
                                                      { "30122",
                                                        "Antall sesjoner som har vært inaktive i >{0} min" }, /* 43 */
                                                      { "30123",
                                                        "Antall aktive sesjoner i løpet av de siste {0} min" }, /* 44 */
                                                      { "31024",
                                                        "Levetidsstatistikk for applikasjonsmodul" }, /* 45 */
                                                      { "31025",
                                                        "Statistikk for tilstandsbehandling" }, /* 46 */
                                                      { "31026",
                                                        "Bruksstatistikk for applikasjonsgruppe" }, /* 47 */
                                                      { "31027",
                                                        "Applikasjonsmodulstatistikk" }, /* 48 */
                                                      { "31028",
                                                        "Aldersstatistikk for applikasjonsmodul" }, /* 49 */
                                                      { "31029", "Sesjonsstatistikk" }, /* 50 */
                                                      { "31030", "Aldersstatistikk for sesjon" } /* 51 */
  };
}
