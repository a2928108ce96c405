/*
 * Supplies Portuguese texts for the application module pool as one fixed table pairing message
 * codes with their wording. The 52 rows fall into three bands: codes 30000 to 30020 are error
 * texts on pool creation, session cookies and their locks, check-out and check-in of application
 * modules, serialization and waiting time-outs; 30100 to 30123 label counters and averages about
 * the pool; 31024 to 31030 are titles for groups of those statistics. getContents gives this table
 * to the parent AMPoolMessageBundle, so a lookup by code finds Portuguese text here only for codes
 * written exactly as these strings.
 */
package oracle.jbo.common.ampool;

/**
 * Carries no state or logic of its own apart from the table and its accessor, so the texts
 * returned by getContents are all that set it apart from its parent. Codes appear with the same
 * values and in the same order as in the Norwegian and Polish tables, so a row position names the
 * same message in all three files: row 3 is code 30003 in each. Keeping that alignment when adding
 * or removing a code means applying the change to every language table, so each keeps the full set
 * of codes.
 */
public class AMPoolMessageBundle_pt extends AMPoolMessageBundle {
  /**
   * Returns the static table itself rather than a copy, so every call on every instance yields the
   * same array object. The outer array and each row stay mutable, so callers must only read them:
   * overwriting element 1 of row 16 would change the text for code 30016 for every later caller in
   * the process. Class initialization assigns the field before any instance can be created, so
   * this method never finds it null even though the field is declared after it.
   */
  public Object[][] getContents() {
    // Only a field read happens per call; the 52 rows were created once at class initialization.
    // Both code and text reach callers typed as Object, though every entry in this table is a
    // String.
    return sMessageStrings;
  }

  /**
   * Each row is a two-element array: index 0 is the code as a String, index 1 is the Portuguese
   * text. The trailing row markers number positions and are not derived from the codes: row 20 is
   * 30020, row 21 is 30100, and row 51 is 31030. Placeholder numbers follow argument order: in
   * 30016 {0} is the session, {1} the application and {2} the pool; in 30018 they are application
   * id, session id, cookie configuration and specified configuration. In 30116 to 30119, 30122 and
   * 30123, {0} is a number of minutes, so an argument of 10 turns "últimos {0} min" into "últimos
   * 10 min".
   */
  private static final Object[][] sMessageStrings = { { "30000",
                                                        "O Pool de Módulos de Aplicações {0} já foi criado." }, /* 0 */

                                                      { "30001", "O cookie {0} é inválido." }, /* 1 */

                                                      { "30002",
                                                        "A assinatura do pool do cookie é inválida." }, /* 2 */

                                                      { "30003",
                                                        "O pool de aplicações ({0}) não conseguiu registar a saída do módulo da aplicação devido à seguinte excepção:" },
                                                      /* 3 */

                                                      { "30004",
                                                        "O módulo de uma aplicação cuja saída não foi registada teve a respectiva entrada registada no pool, {0}" },
                                                      /* 4 */

                                                      { "30005",
                                                        "Foi especificada uma operação do pool para uma instância do módulo da aplicação que não foi criada por esse pool." },
                                                      /* 5 */

                                                      { "30006",
                                                        "O cookie da sessão {0} e da aplicação {1} não é um parâmetro identificador válido para o pool de aplicações, {2}. Não é possível utilizar o cookie para ter acesso a esta instância do pool." },
                                                      /* 6 */

                                                      { "30007",
                                                        "O processo leve, {0}, tentou libertar um bloqueio do cookie da sessão que não tinha adquirido." },
                                                      /* 7 */

                                                      { "30008",
                                                        "O tempo de espera do processo leve, {0}, foi esgotado enquanto aguardava a aquisição de um bloqueio do cookie da sessão." },
                                                      /* 8 */

                                                      { "30009",
                                                        "Um processo leve tentou definir como disponível um módulo de aplicação que, possivelmente, está a ser utilizado. Não é possível alterar a disponibilidade de um módulo de aplicação fora do pool, depois de o módulo ter sido tornado disponível uma vez." },
                                                      /* 9 */

                                                      { "30010",
                                                        "Não é possível que o cookie da sessão {0} e da aplicação {1} seja replicado com uma instância do cookie activa." },
                                                      /* 10 */

                                                      { "30011",
                                                        "Durante a criação do cookie, foi especificada uma ID da aplicação, uma ID da sessão ou uma referência do pool de aplicações nula ({0}, {1}, {2}). Não foi possível criar o cookie." },
                                                      /* 11 */

                                                      { "30012",
                                                        "Já foi registado um cookie para a sessão {0} e para a aplicação {1} no pool de aplicações {2}. É necessário retirar primeiro o cookie." },
                                                      /* 12 */

                                                      { "30013",
                                                        "Não é possível redefinir o ambiente do cookie da sessão {0} e da aplicação {1} depois de o cookie ter sido activado." },
                                                      /* 13 */

                                                      { "30014",
                                                        "Não é possível retirar o cookie da sessão {0} e da aplicação {1} do pool de aplicações enquanto existir um módulo de aplicação com registo de saída." },
                                                      /* 14 */

                                                      { "30015",
                                                        "Não é possível sequenciar o cookie da sessão {0} e da aplicação {1} enquanto estiver a ser utilizado." },
                                                      /* 15 */

                                                      { "30016",
                                                        "O tempo de espera do processo leve do pedido da sessão {0} e da aplicação {1} foi esgotado enquanto esperava por um módulo de aplicação disponível no pool, {2}." },
                                                      /* 16 */

                                                      { "30017",
                                                        "Não é possível redefinir o cookie da sessão {0} e da aplicação {1} enquanto o ApplicationModule estiver reservado." },
                                                      /* 17 */

                                                      { "30018",
                                                        "A configuração do cookie não corresponde à configuração especificada. applicationId: {0}, sessionId: {1}, cookieConfig: {2}, specifiedConfig: {3}." },
                                                      /* 18 */

                                                      { "30019",
                                                        "Foi detectado um estado de cookie não disponível durante a tentativa de utilização do cookie. applicationId:  {0}, sessionId: {1}." },
                                                      /* 19 */

                                                      { "30020",
                                                        "Foi especificado um modo de libertação SessionCookie inválido. applicationId:  {0}, sessionId: {1}." },
                                                      /* 20 */

                                                      { "30100",
                                                        "Número de módulos de aplicações criados" }, /* 21 */
                                                      { "30101",
                                                        "Número de módulos de aplicações retirados" }, /* 22 */
                                                      { "30102",
                                                        "Número de activações de estado transaccional" }, /* 23 */
                                                      { "30103",
                                                        "Número de desactivações de estado transaccional" }, /* 24 */
                                                      { "30104",
                                                        "Número de registos de saída do pool de aplicações" }, /* 25 */
                                                      { "30105",
                                                        "Número de registos de entrada do pool de aplicações" }, /* 26 */
                                                      { "30106",
                                                        "Número de módulos de aplicações referenciados que foram reutilizados" }, /* 27 */
                                                      { "30107",
                                                        "Número de módulos de aplicações referenciados que foram reciclados" }, /* 28 */
                                                      { "30108",
                                                        "Número de módulos de aplicações não referenciados que foram reciclados" }, /* 29 */
                                                      { "30109",
                                                        "Número total de módulos de aplicações no pool" }, /* 30 */
                                                      { "30110",
                                                        "Número máximo de módulos de aplicações no pool" }, /* 31 */
                                                      { "30111",
                                                        "Número médio de módulos de aplicações no pool" }, /* 32 */
                                                      { "30112",
                                                        "Número total de módulos de aplicações disponíveis no pool" }, /* 33 */
                                                      { "30113",
                                                        "Número médio de módulos de aplicações disponíveis no pool" }, /* 34 */
                                                      { "30114",
                                                        "Número médio de módulos de aplicações não disponíveis no pool" }, /* 35 */
                                                      { "30115",
                                                        "Número total de módulos de aplicações referenciados no pool" }, /* 36 */
                                                      { "30116",
                                                        "Número de instâncias referenciadas não utilizadas há >{0} min" }, /* 37 */
                                                      { "30117",
                                                        "Número de instâncias referenciadas utilizadas durante os últimos {0} min" }, /* 38 */
                                                      { "30118",
                                                        "Número de instâncias não utilizadas há >{0} min" }, /* 39 */
                                                      { "30119",
                                                        "Número de instâncias utilizadas durante os últimos {0} min" }, /* 40 */
                                                      { "30120",
                                                        "Número de sessões registadas no pool" }, /* 41 */
                                                      { "30121",
                                                        "Número médio de sessões com referência a estado transaccional" }, /* 42 */
                                                      { "30122",
                                                        "Número de sessões inactivas há >{0} min" }, /* 43 */
                                                      { "30123",
                                                        "Número de sessões activas durante os últimos {0} min" }, /* 44 */
                                                      { "31024",
                                                        "Estatísticas do tempo de vida do módulo da aplicação" }, /* 45 */
                                                      { "31025",
                                                        "Estatísticas da gestão de estados" }, /* 46 */
                                                      { "31026",
                                                        "Estatísticas da utilização do pool de aplicações" }, /* 47 */
                                                      { "31027",
                                                        "Estatísticas do módulo da aplicação" }, /* 48 */
                                                      { "31028",
                                                        "Estatísticas da idade do módulo da aplicação" }, /* 49 */
                                                      { "31029", "Estatísticas da sessão" },
                                                      /* 50 */
                                                      { "31030", "Estatísticas da idade da sessão" } /* 51 */
  };
}
