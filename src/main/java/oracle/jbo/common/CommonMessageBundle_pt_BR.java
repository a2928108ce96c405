/*
 * Supplies Brazilian Portuguese texts for message ids by overriding getContents from
 * CommonMessageBundle so that it returns one static two-column table. The table is built once,
 * when the class is initialized, and every instance shares it; the class holds no other state and
 * needs no particular order of calls. Most entries between 02300 and 02439 read as short
 * descriptions of configuration settings. Most entries in the 33000 range, and 12300, read as
 * error texts, several of which carry {0} or {1} placeholders that a caller fills in. The class
 * itself only hands the table out and does no lookup or formatting of its own.
 */
package oracle.jbo.common;

/**
 * Adds no fields or methods beyond the shared table and the one override. The locale is carried
 * only by the class name and the language of the texts. A caller that reaches this class through
 * the parent type gets this table in place of whatever the parent supplies.
 */
public class CommonMessageBundle_pt_BR extends CommonMessageBundle
{
    /**
     * Get the message table as an array.

     * Format is [message_id, message_text]. The message_text may
     * contain replacement parameters in java.text.MessageFormat
     * style, such as {0}, {1}, etc
     * @return mesg Object[][]
     */
    @Override
    public Object[][] getContents() {
        // Hands back the static array itself, not a copy, so every call on every instance returns
        // the same object. Any change a caller makes to a row, such as replacing the text at index
        // 1 of a row, would be seen by every later caller of any instance. The field is assigned
        // during class initialization, which finishes before an instance can exist, so in normal
        // use this method never sees the field unset. It does no filtering or formatting:
        // placeholders such as {0} come back unreplaced, and rows come back in declaration order.
        return sMessageStrings;
    }

    private static final Object[][] sMessageStrings =
    {
        {"02300", "Plataforma de Disponibilização"},
        {"02301", "Modo de Conexão usado para Visigenic ORB (1|2|3|4)"},
        {"02302", "Nome da máquina host"},
        {"02303", "Porta de Conexão"},
        {"02304", "Caminho da Aplicação"},
        {"02403", "Nome da jndi para pesquisar home do módulo de aplicação"},
        {"02305", "Usar o conjunto persistente para spill-over de linhas da view?"},
        {"02306", "Número máximo de linhas em um nó de conjunto persistente"},
        {"02307", "Número máximo de nós ativos (na memória) em um conjunto persistente"},
        {"02308", "Gerenciador de conjuntos persistentes"},
        {"02309", "Classe de Factory do Gerenciador de String"},
        {"02310", "Classe marshaller de objeto"},
        {"02311", "Nome da tabela da transação persistente"},
        {"02312", "Nome da seqüência da transação persistente"},
        {"02314", "Incremento da seqüência da transação persistente"},
        {"02313", "Nome da tabela de controle do conjunto persistente"},
        {"02320", "Nome do pacote a ser carregado dinamicamente (sem default)"},
        {"02321", "Classe de factory do contexto de MetaObjectManager"},
        {"02322", "Nome da classe de factory do contexto inicial do servidor do BC4J "},
        {"02323", "Contexto inicial XML do MetaObjectManager"},
        {"02324", "Carregamento lento de componentes do Módulo da Aplicação (verdadeiro|falso)"},
        {"02325", "Comportamento da compatibilidade com 3.2.3 (verdadeiro|falso)"},
        {"02326", "Comportamento da compatibilidade com 9.0.3 (verdadeiro|falso)"},
        {"02330", "Carregamento lento dos meta-objetos (verdadeiro|falso)"},
        {"02331", "Implementação do SQLBuilder "},
        {"02332", "Implementação do TypeMap "},
        {"02333", "Nome da classe que está implementando o Driver jdbc"},
        {"02335", "Cláusula final da Instrução SQL para bloquear (por exemplo: FOR UPDATE)"},
        {"02340", "O idioma default para sessão do BC4J - componente do Local"},
        {"02341", "O país default para sessão do BC4J - componente do Local"},
        {"02342", "Controlar o comportamento de extração dos Objetos de View (\" + PropertyConstants.ENV_FETCH_AS_NEEDED + \"|\" + PropertyConstants.ENV_FETCH_ALL + \")"},
        {"02343", "Usar handles de dados compartilhados para metadados comuns (verdadeiro|falso)"},
        {"02344", "Nome do handle de dados compartilhados para metadados comuns"},
        {"02345", "Lista de substituição global"},
        {"02346", "Projeto para usar na substituição global"},
        {"02347", "Número máximo de cursores que serão usados por sessão"},
        {"02348", "Determina se o failover deve ocorrer por meio da disponibilização para o pool do módulo de aplicação"},
        {"02349", "Tamanho máximo de um pool de conexões JDBC "},
        {"02350", "Tamanho inicial de um pool de conexões JDBC "},
        {"02351", "As associações do conjunto de linhas da Entidade se mantêm consistentes?"},
        {"02352", "Que implementação de um gerenciador do pool de conexões usar"},
        {"02353", "Rastrear todas as atividades JDBC com linhas indicadas por '\" + PropertyConstants.JDBC_MARKER + \"'"},
        {"02354", "Definir o comprimento da coluna para todas as colunas JDBC CHAR ou VARCHAR2 "},
        {"02355", "Declarar um diretório no qual criar arquivos temporários."},
        {"02356", "Declara a string jdbc-connect para armazenar o estado do AM (Application Module), spill para disco VO (View Object), etc."},
        {"02357", "O tipo de implementação de diagnóstico a usar"},
        {"02358", "Prefixo pré-acrescentado às linhas DebugDiagnostic "},
        {"02359", "Mostrar as informações de sincronia entre as chamadas de depuração"},
        {"02360", "Mostrar o nome da função em diagnóstico (caro)"},
        {"02361", "Mostrar o nível de rastreamento real da mensagem de diagnóstico (raramente usado)"},
        {"02362", "Incrementar um contador e exibi-lo no começo de cada linha de diagnóstico"},
        {"02363", "Mostrar somente as mensagens de diagnóstico com um nível de rastreamento menor ou igual a esse limite"},
        {"02364", "Alternar o driver JDBC subordinado para o modo verboso"},
        {"02400", "Modo de bloqueio default para um módulo de aplicação {pessimistic|optimistic}"},
        {"02334", "String de consulta SQL de tempo do sistema do banco de dados"},
        {"02365", "Modo de liberação para pool do Módulo de Aplicação (Stateless|Stateful|Reserved)"},
        {"02366", "JNDI: Identidade do principal (por exemplo, usuário) para o esquema de autenticação"},
        {"02367", "JNDI: Credenciais do principal para o esquema de autenticação"},
        {"02368", "Tamanho do pool do módulo de aplicação limite no qual os módulos de aplicação referenciada devem ser reciclados"},
        {"02369", "Tempo após a expiração da transação de bean da sessão do módulo de aplicação"},
        {"02404", "Conexão jdbc de liberação e reaquisição por meio da conclusão de transação bean da sessão appmdule"},
        {"02405", "Use oracle.jbo.server.NullDbtransactionImpl compatível com 9.0.2 quando não conectado ao banco de dados"},
        {"02406", "Salva snapshots para a duração da transação"},
        {"02407", "Destino para snapshots de undo {transitório|persistente}"},
        {"02408", "Tamanho máximo da pilha de apassivação (default 10)"},
        {"02410", "Use a apassivação para restaurar o estado da transação se ocorrer uma exceção após o lançamento (default falso)"},
        {"02411", "Interno: O modo que deve ser usado para tratar do estado do banco de dados na desconexão"},
        {"02412", "Tempo de vida útil de ApplicationPool para instâncias de ApplicationModule."},
        {"02413", "Tempo de vida útil de ConnectionPool para instâncias de Connection."},
        {"02409", "Failover de conexão JDBC do BC4J transparente"},
        {"02370", "Nome da classe de Sessão na camada intermediária que está implementando a interface do oracle.jbo.Session "},
        {"02371", "Classe DatabaseTransactionFactory a ser usada para criar o DatabaseTransaction"},
        {"02372", "Tempo que uma solicitação deve aguardar a liberação da conexão JDBC para o pool de conexões"},
        {"02373", "O tipo de armazenamento, banco de dados ou arquivo que deve ser usado para apassivação do módulo de aplicação"},
        {"02414", ""},
        {"02374", "Nome do esquema em que as bibliotecas de runtime do BC4J são disponibilizadas"},
        {"02375", "Conexão {0} não encontrada no XSQLConfig.xml"},
        {"02376", "Objeto de View {0} não encontrado"},
        {"02377", "Você deve fornecer o atributo {0} "},
        {"02378", "Você deve fornecer o atributo {0} ou {1}"},
        {"02379", "Tempo máximo do cookie do browser para as sessões do módulo de aplicação em pool"},
        {"02380", "Classe de implementação do ApplicationPool personalizada"},
        {"02381", "Tipo de transação do container EJB "},
        {"02382", "Determina se o pool de aplicações deve liberar a conexão do módulo de aplicação na disponibilização"},
        {"02383", "Os links de view permanecem consistentes por default?"},
        {"02385", "Determina o modo de validação para o parser XML"},
        {"02386", "Determina se o estado do módulo de aplicação não-transacional deve ser redefinido em uma disponibilização não gerenciada"},
        {"02387", "Especifica uma implementação da estratégia de conexão personalizada"},
        {"02388", "Especifica uma implementação de factory do cookie da sessão personalizada"},
        {"02389", "Número máximo de instâncias do módulo de aplicação em um pool"},
        {"02390", "Número inicial de instâncias do módulo de aplicação em um pool"},
        {"02391", "O período (ms) em que o monitor do pool de aplicações deve ficar em espera entre verificações de pool"},
        {"02392", "O número mínimo de módulos de aplicação disponíveis que devem ser referenciados por um pool de aplicações"},
        {"02393", "O número máximo de módulos de aplicação disponíveis que deve referenciado por um pool de aplicações"},
        {"02394", "O período máximo de tempo (ms) em que um módulo de aplicação pode permanecer inativo antes de ser removido do pool"},
        {"02436", "Ativar pool de ApplicationModule "},
        {"02437", "O uso de ApplicationModule é exclusivo"},
        {"02395", "O período (ms) em que o monitor do pool de conexões deve ficar em espera entre verificações de pool"},
        {"02396", "O número mínimo de conexões disponíveis que deve ser referenciado por um pool de conexões"},
        {"02397", "O número máximo de conexões disponíveis que deve ser referenciado por um pool de conexões"},
        {"02398", "O período máximo (ms) em que uma conexão pode permanecer inativa antes de ser removida do pool"},
        {"02399", "ViewCritieraAdapter ClassName"},
        {"02401", "Inserção de Controle durante Apassivação/Ativação."},
        {"02420", "Restringir utilização da memória do interMedia"},
        {"02421", "diretório temporário do interMedia"},
        {"02402", "Declara que um pool de aplicação pode suportar vários usuários do JDBC"},
        {"02423", "Especifica um CLASS ID personalizado do Windows Media Player"},
        {"02424", "Especifica um CLASS ID personalizado do Quicktime Player"},
        {"02425", "Especifica um CLASS ID personalizado do Realmedia Player"},
        {"02426", "Especifica uma CODE BASE personalizada do Windows Media Player"},
        {"02427", "Especifica uma CODE BASE personalizada do Quicktime Player"},
        {"02428", "Especifica uma CODE BASE personalizada do Realmedia Player"},
        {"02429", "Especifica uma página de download personalizada de plugins incorporados do Windows Media Player"},
        {"02430", "Especifica uma página de download personalizada de plugins incorporados do Quicktime Player"},
        {"02431", "Especifica uma página de download personalizada de plugins incorporados do Realmedia Player"},
        {"33025", "Especifica um caminho de recuperação personalizado para o componente de entrega de mídia do interMedia"},
        {"02432", "Autenticação JAAS (Nenhum|Teste|Obrigatório|Autenticação). O default é Nenhum ou sem autenticação "},
        {"02433", "LoginModule, o default é JAZNUserManager"},
        {"02434", "Verificação de autorização de segurança"},
        {"02438", "Arquivo de configuração JAAS. Especifique o nome do arquivo de configuração com o caminho completo"},
        {"02435", "Nome principal do usuário autenticado"},
        {"02439", "Simular operação remota em modo colocado"},
        {"33000", "Não é possível encontrar o arquivo de configuração {0}"},
        {"33001", "Não é possível encontrar o arquivo de configuração {0} no classpath"},
        {"33002", "Nome da conexão ausente no ambiente"},
        {"33003", "Nome da conexão {0} não definido"},
        {"33004",
         "Erro ao efetuar parse do arquivo de configuração"},
        {"33005", "Configuração {0} não encontrada"},
        {"33006", "Origem de dados {0} não suportada"},
        {"33007", "Não é possível pesquisar a origem de dados {0}"},
        {"33008", "Erro ao encontrar o contexto da aplicação"},
        {"33020", "Erro ao obter tempo atual"},
        {"33021", "Falha ao autenticar o usuário {0}"},
        {"33030", "Contexto de JAAS"},
        {"33035",
         "A moeda da linha foi alterada pois a interface do usuário foi finalizada. A chave de linha esperada era {0}"},
        {"12300", "Não é possível definir a propriedade do sistema {0} como {1}"}
    };
}
