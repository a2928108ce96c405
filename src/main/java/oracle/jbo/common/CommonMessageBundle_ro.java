/*
 * Supplies Romanian-language text for message keys by pairing each five-digit key string with its
 * text in one static table, which getContents hands to CommonMessageBundle, the class it extends.
 * The table is built once, when the class is initialized, and nothing shown here changes it
 * afterward. Most entries describe configuration settings and often name their allowed values
 * inline. Others are error texts that carry numbered placeholders such as {0}. No lookup or
 * formatting logic lives in this class; it only provides the data.
 */
package oracle.jbo.common;

/**
 * Adds nothing to its base class except the table. Each row is a two-element array whose first
 * element is the key and whose second is the translated text. Each key appears only once. The rows
 * are not sorted by key: for example, 02314 comes before 02313, 02403 comes before 02305, and
 * 33025 sits among the 024xx keys. A new row should follow the same key-then-text shape and use a
 * key not already in the table.
 */
public class CommonMessageBundle_ro extends CommonMessageBundle
{
  /**
   * Overrides the base class's getContents without building anything per call. It returns the
   * table prepared at class initialization, so every call is cheap and yields the same contents.
   */
  public Object[][] getContents()
  {
    // Returns the static array itself, not a copy, so every caller receives the same reference.
    // Any change a caller wrote into a row would be seen by all later readers of this bundle.
    return sMessageStrings;
  }

  /**
   * Several texts are written as two string literals joined with +, such as 02356, 02386, 02391
   * and 02395. Each still becomes a single string value in its row. Placeholders mark where
   * arguments are inserted: 02375 and 02376 take one value, while 02378 and 12300 take two, {0}
   * and {1}. Allowed values are spelled out inside the text itself, for example (true|false) in
   * 02324, {pessimistic|optimistic} in 02400 and {transient|persistent} in 02407. Numbers of this
   * kind are part of the wording and are not parsed by this class.
   */
  static private final Object[][] sMessageStrings = new Object[][] 
        {

            { "02300", "Platformă de desfăşurare" },

            { "02301", "Mod de conectare utilizat pentru Visigenic ORB (1|2|3|4)" },

            { "02302", "Numele maşinii gazdă" },

            { "02303", "Port conectare" },

            { "02304", "Cale aplicaţie" },



            { "02403", "Nume JNDI pentru căutarea reşedinţei modulului de aplicaţii" },

                    { "02305", "Utilizaţi colecţia persistentă pentru excesul de rânduri din vizualizare?" },

            { "02306", "Numărul maxim de rânduri dintr-un nod al colecţiei persistente" },

            { "02307", "Numărul maxim de noduri active (în memorie) dintr-o colecţie persistentă" },

            { "02308", "Gestionar colecţie persistentă" },            

            { "02309", "Clasa Factory pentru gestionarul de şiruri" },

            { "02310", "Clasă convertoare de obiecte" },

            { "02311", "Nume tabel de tranzacţii persistente" }, 

            { "02312", "Nume secvenţă de tranzacţii persistente" },

            { "02314", "Increment secvenţă de tranzacţii persistente" },

            { "02313", "Nume tabel de control pentru colecţii persistente" },



            { "02320", "Numele pachetului de încărcat în mod dinamic (fără valori prestabilite)"}, 
            { "02321", "Clasă factory pentru contextul MetaObjectManager"}, 
            { "02322", "Numele clasei pentru factory-ul contextului iniţial al serverului BC4J"}, 
            { "02323", "Context XML iniţial pentru MetaObjectManager"}, 
            { "02324", "Încărcare lentă a componentelor modulului de aplicaţii (true|false)"}, 
            { "02325", "Comportament compatibilitate cu versiunea 3.2.3 (true|false)"},

            { "02326", "Comportament compatibilitate cu versiunea 9.0.3 (true|false)"},


            { "02330", "Încărcare lentă de meta-obiecte (true|false)"},


            { "02331", "Implementare SQLBuilder"},
            { "02332", "Implementare TypeMap"}, 


            { "02333", "Numele clasei care implementează driverul JDBC"},          

                    { "02335", "Clauză de sfârşit a instrucţiunii SQL pentru blocare (de ex: FOR UPDATE)"},

            { "02340", "Limba prestabilită pentru sesiunea BC4J - face parte din Locale"},

            { "02341", "Ţara prestabilită pentru sesiunea BC4J - face parte din Locale"}, 






            { "02342","Controlul comportamentului la preluări pentru obiectele vizualizării (\" + " +
                     "PropertyConstants.ENV_FETCH_AS_NEEDED + \"|\" + " + "PropertyConstants.ENV_FETCH_ALL + \")"},

            { "02343", "Utilizarea specificatorilor de date partajate pentru metadatele comune (true|false)"},
            { "02344", "Numele specificatorului de date partajate pentru metadatele comune"},


            { "02345", "Listă de substituţii globale" },

            { "02346", "Proiect de utilizat pentru substituţia globală" }, 

            { "02347", "Numărul maxim de cursoare de utilizat de sesiune" },


            { "02348", "Stabileşte dacă serviciul FailOver intervine la restituirea în centralizatorul modulului de aplicaţii" },


            { "02349", "Dimensiunea maxim\u0103 a unui centralizator de conexiuni JDBC" },

            { "02350", "Dimensiunea iniţială a unui centralizator de conexiuni JDBC" },                        
            { "02351", "Asocierile seturilor de rânduri ale entităţii se menţin consistente?"},

            { "02352", "Care implementare a managerului unui centralizator de conexiuni să fie utilizată"},


            { "02353", "Urmărirea în totalitate a activităţii JDBC cu linii semnalizate de '\" + PropertyConstants.JDBC_MARKER + \"'"},

            { "02354", "Definirea lungimilor pentru toate coloanele JDBC CHAR sau VARCHAR2"},

                    { "02355", "Declaraţi un director în care să fie create fişierele temporare."},

            { "02356", "Declară şirul de conectare jdbc de utilizat pentru a stoca starea modulului de aplicaţii, " + 
                        "excesul obiectelor de vizualizare pe disc etc."},





            { "02357", "Tipul de implementare utilizat pentru diagnostic"},
            { "02358", "Prefix pentru liniile DebugDiagnostic"},
            { "02359", "Afişarea informaţiilor despre performanţe între apelurile la depanare"},
            { "02360", "Afişarea numelui funcţiei în diagnostice (costisitor)"},
            { "02361", "Afişarea nivelului real de urmărire a mesajului de diagnostic (utilizat rar)"},
            { "02362", "Incrementarea unui contor şi afişarea lui la începutul fiecărei linii de diagnostic"},
            { "02363", "Se afişează numai mesajele de diagnostic cu un nivel de urmărire mai mic sau egal cu acest prag"},       

            { "02364", "Comutarea driverului JDBC de bază în mod prolix"},

            { "02400", "Modul de blocare prestabilit pentru un modul de aplicaţii {pessimistic|optimistic}"},


            { "02334", "Şir de interogare SQL a orei din sistemul BD"},


            { "02365", "Mod de eliberare pentru centralizarea modulului de aplicaţii (Stare nedeterminată|Stare determinată|Rezervat)"},


            { "02366", "JNDI: Identitatea responsabilului (utilizatorului) pentru schema de autentificare"},


            { "02367", "JNDI: Acreditivele responsabilului pentru schema de autentificare"},


            { "02368", "Dimensiunea de prag a centralizatorului modulului de aplicaţii, la care trebuie reciclate modulele de aplicaţii referite"},


            { "02369", "Timpul după care expiră tranzacţia componentei bean din sesiunea modulului de aplicaţii"},


            { "02404", "Eliberează şi obţine din nou conexiunea JDBC la finalizarea tranzacţiei componentei bean din sesiunea modulului de aplicaţii"},


            { "02405", "Utilizaţi oracle.jbo.server.NullDbtransactionImpl compatibil cu 9.0.2 când nu sunteţi conectat la BD"},


            { "02406", "Salvare instantanee pentru întreaga durată a tranzacţiei"},


            { "02407", "Destinaţie pentru instantanee pentru anulare {transient|persistent}"},


            { "02408", "Dimensiune maximă a stivei de pasivizare (valoare prestabilită: 10)"},


            { "02410", "Utilizaţi pasivizarea pentru a restaura starea tranzacţiei dacă survine o excepţie după postare (valoare prestabilită: fals)"},


            { "02411", "Intern: Mod care trebuie utilizat pentru tratarea stării bazei de date la deconectare"},


            { "02412", "Durată de valabilitate ApplicationPool pt. instanţe ApplicationModule."},


            { "02413", "Durată de valabilitate ConnectionPool pt. instanţe Connection."},


            { "02409", "Failover transparent pentru o conexiune JDBC pentru BC4J"},


            { "02370", "Numele clasei de sesiuni din middle-tier care implementează interfaţa oracle.jbo.Session"},

            { "02371", "Clasa DatabaseTransactionFactory de utilizat pentru a crea DatabaseTransaction"},

            { "02372", "Timpul în care o solicitare aşteaptă ca o conexiune JDBC să fie eliberată în centralizatorul de conexiuni"},

            { "02373", "Tipul de depozit, BD sau fişier care trebuie utilizate pentru pasivizarea modulului de aplicaţii"},

            { "02414", ""},

            { "02374", "Numele schemei în care sunt desfăşurate bibliotecile runtime BC4J"},

            { "02375", "Conexiunea {0} nu a fost găsită în XSQLConfig.xml" },

            { "02376", "Obiectul de vizualizare, {0}, nu a fost găsit" },

            { "02377", "Trebuie să furnizaţi atributul {0}" },

            { "02378", "Trebuie să furnizaţi atributele {0} sau {1}" },

            { "02379", "Durata maximă de viaţă a cookie-ului de tip browser pentru sesiunile modulelor de aplicaţii centralizate" },

            { "02380", "Clasa de implementare ApplicationPool personalizată" },

            { "02381", "Tip de tranzacţie pentru containerul EJB" },

            { "02382", "Stabileşte dacă centralizatorul de aplicaţii trebuie să elibereze conexiunea modulului de aplicaţii în cazul restituirii" },

            { "02383", "Legăturile de vizualizare sunt consecvente în mod prestabilit?"},

            { "02385", "Stabileşte modul de validare pentru analizatorul XML" },

                    { "02386", "Stabileşte dacă starea non-tranzacţională a modulului de aplicaţii trebuie resetată în cazul unei restituiri " + 
                "negestionate" },

            { "02387", "Specifică o implementare personalizată a unei strategii de conectare" },

            { "02388", "Specifică o implementare personalizată a unui factory de cookie pentru sesiune" },

            { "02389", "Numărul maxim al instanţelor modulelor de aplicaţii dintr-un centralizator" },

            { "02390", "Numărul iniţial al instanţelor modulelor de aplicaţii dintr-un centralizator" },

                    { "02391", "Durata (ms) în care monitorul centralizatorului de aplicaţii trebuie să fie inactiv, " + 
                "între verificările centralizatorului" },

            { "02392", "Numărul minim de module disponibile de aplicaţii care trebuie referite de un centralizator de aplicaţii" },

            { "02393", "Numărul maxim de module disponibile de aplicaţii care trebuie referite de un centralizator de aplicaţii" },

                    { "02394", "Durata maximă (ms) în care un modul de aplicaţii poate rămâne inactiv, înainte să fie eliminat din centralizator" },

            { "02436", "Activare centralizare module de aplicaţie" },

            { "02437", "Utilizarea modulului ApplicationModule este exclusivă" },

                    { "02395", "Durata (ms) în care monitorul centralizatorului de conexiuni trebuie să fie inactiv, între verificările " + 
                "centralizatorului" },

            { "02396", "Numărul minim de conexiuni disponibile care trebuie referite de un centralizator de conexiuni" },

            { "02397", "Numărul maxim de conexiuni disponibile care trebuie referite de un centralizator de conexiuni" },

            { "02398", "Durata maximă (ms) în care o conexiune poate rămâne inactivă, înainte să fie eliminată din centralizator" },

            { "02399", "ClassName pentru ViewCritieraAdapter" },

            { "02401", "Urmărirea inserărilor în timpul dezactivării/activării." },

            { "02420", "Restricţionarea utilizării memoriei interMedia" },

            { "02421", "Director temporar interMedia" },

            { "02402", "Declară că un centralizator de aplicaţii poate să accepte mai mulţi utilizatori JDBC" },

            { "02423", "Specifică un CLASS ID personalizat pentru Windows Media Player" },

            { "02424", "Specifică un CLASS ID personalizat pentru Quicktime Player" },

            { "02425", "Specifică un CLASS ID personalizat pentru Realmedia Player" }, 

            { "02426", "Specifică un CODE BASE personalizat pentru Windows Media Player" },

            { "02427", "Specifică un CODE BASE personalizat pentru Quicktime Player" }, 

            { "02428", "Specifică un CODE BASE personalizat pentru Realmedia Player" }, 

            { "02429", "Specifică o pagină personalizată de descărcare a componentelor plugin de înglobat în Windows Media Player" },

            { "02430", "Specifică o pagină personalizată de descărcare a componentelor plugin de înglobat în Quicktime Player" },

            { "02431", "Specifică o pagină personalizată de descărcare a componentelor plugin de înglobat în Realmedia Player" },

            { "33025", "Specifică o cale personalizată de preluare pentru componenta de livrare a informaţiilor interMedia" },

                        { "02432", "Autentificare JAAS (None|Test|Must|Auth). Valoarea prestabilită este None sau fără autentificare." },

            { "02433", "Valoarea prestabilită pentru LoginModule este JAZNUserManager" },

            { "02434", "Verificarea autorizării pentru securitate" },

            { "02438", "Fişier de configurare JAAS. Specificaţi numele fişierului de configurare şi calea completă." },
                                         
            { "02435", "Nume principal utilizator autentificat" },

            { "02439", "Simulare a operării de la distanţă în modul colocalizat" },

            { "33000", "Fişierul de configurare {0} nu a putut fi găsit" },

            { "33001", "Fişierul de configurare {0} nu a putut fi găsit în classpath" }, 

            { "33002", "Numele conexiunii lipseşte din mediu" },

            { "33003", "Numele conexiunii, {0}, nu a fost definit" },

            { "33004", "Eroare la analizarea fişierului de configurare" },

            { "33005", "Configuraţia {0} nu a fost găsită" }, 

            { "33006", "Sursa de date {0} nu este acceptată" },

            { "33007", "Sursa de date {0} nu a putut fi căutată" },

            { "33008", "Eroare la căutarea contextului aplicaţiei" },

            { "33020", "Eroare la preluarea orei curente" },

            { "33021", "Nu s-a reuşit autentificarea utilizatorului {0}" }, 

                        { "33030", "Context JAAS" },


                    { "33035", "Moneda rândului a fost schimbată de la ultima randare a interfeţei pentru utilizator. Cheia aşteptată a rândului era {0}" }, 
            { "12300", "Nu s-a reuşit setarea proprietăţii de sistem {0} la valoarea {1}" } 

    };
}
