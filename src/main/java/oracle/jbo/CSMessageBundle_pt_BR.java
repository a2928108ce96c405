/*
 * Supplies Brazilian Portuguese message text as a fixed table that pairs string codes with display
 * strings. The class adds no logic of its own. Its constructor only defers to the base class, and
 * getContents hands back one static two-column array, which is the only data the class holds. The
 * table covers names of framework object kinds, transaction event labels, error and exception
 * messages with numbered placeholders, validator descriptions, pool statistics labels and a few
 * permission messages. Entries are grouped by topic under section comments rather than sorted by
 * code, so a code's position in the array carries no meaning.
 */
package oracle.jbo;

/**
 * Each row of the table keeps exactly two elements, the code first and the message second. Codes
 * are five-character strings rather than numbers, so a lookup must use the same zero-padded text:
 * "01001", not "1001". The order of rows does not follow the codes. For example, 27022 sits among
 * the 25008 group, 25028 comes before 25022, and 01308 precedes 01301, so a new entry can go in
 * its topic group without renumbering anything.
 */
public class CSMessageBundle_pt_BR extends CSMessageBundle
{
  /**
   * Public and without parameters, which is the shape java.util.ResourceBundle requires when it
   * creates bundle classes reflectively. Nothing is set up here, because all content lives in the
   * static table.
   */
  public CSMessageBundle_pt_BR()
  {
    // Runs the base class's no-argument constructor. Writing it out changes nothing, since Java
    // inserts the same call implicitly when a constructor has no explicit super or this call.
    super();
  }

  /**
   * Takes no key and no locale and exposes the entire table at once, matching the Object[][]
   * signature of ListResourceBundle.getContents. Finding a row by its code is left to whoever
   * reads the array.
   */
  public Object[][] getContents()
  {
    // No new array is built per call. The same static table, created once when the class
    // initializes, comes back on every call, so repeated calls are cheap and all callers see the
    // same rows.
    return sMessageStrings;
  }

  /**
   * Messages take arguments through numbered {n} placeholders in java.text.MessageFormat style,
   * where n is the argument's position rather than a count. Code 27014 draws only on {1} and {2},
   * leaving the first argument unused, and 27101 and 29000 consist of {1} alone. Formatting 25002
   * with the arguments "Entidade" and "Dept" yields "Definição Dept do tipo Entidade não
   * encontrada", which shows that placeholders need not appear in index order. Messages without
   * braces, such as the 01xxx kind names and event labels, are plain text. The escaped quotes in
   * 26002 and similar rows put literal double quotes into the message.
   */
  private static final Object[][] sMessageStrings =
  {

    // ---- 01001xx - 01050xx META messages

    { "01001" , "Definição de ApplicationModule " },

    { "01011" , "Exibir Definição" },
    { "01012" , "Definição de Link de View" },

    { "01021" , "Definição de Entidade" },
    { "01022" , "Definição de Associação de Entidade" },

    { "01031" , "Definição de Atributo" },

    { "01041" , "Definição de Domínio" },

    { "01051" , "Definição de Pacote" },

    // ---- 01101xx - 01150xx instance messages

    { "01101" , "ApplicationModule" },

    { "01111" , "Exibir Objeto" },
    { "01112" , "Conjunto de Linhas de View" },
    { "01113" , "Iterador de Conjunto de Linhas de View" },
    { "01114" , "Linha de View" },
    { "01115" , "Link de View" },

    { "01121" , "Objeto de Entidade" },
    { "01122" , "Conjunto de Linhas de Entidade" },
    { "01123" , "Iterador do Conjunto de Linhas de Entidade" },
    { "01124" , "Linha de Entidade" },
    { "01125" , "Associação de Entidade" },
    { "01126" , "Utilização da Entidade" },

    { "01131" , "Atributo" },

    { "01141" , "Domínio" },

    { "01151" , "Pacote" },
    { "01161" , "Tipo de Validador" },
    { "01162" , "Transação" },

    // Transaction listener events

    { "01221" , "Inserir" },
    { "01222" , "Atualizar" },
    { "01223" , "Deletar" },
    { "01224" , "Rollback" },
    { "01225" , "Commit" },
    { "01226" , "Ponto de salvamento" },
    { "01227" , "Rollback para Ponto de Salvamento" },
    { "01228" , "Liberar Ponto de Salvamento" },
    { "01229" , "Lançamento em Modo Batch" },

    // ---- 25000xx - 25040xx

    { "25000" , "Tipo de SQL desconhecido: {0}" },
    { "25001" , "O nome {1} do tipo de objeto {0} já existe" },
    { "25002" , "Definição {1} do tipo {0} não encontrada" },
    { "25003" , "Objeto {1} do tipo {0} não encontrado" },
    { "25004" , "Nome da definição {1} do tipo {0} é inválida" },
    { "25005" , "Nome do objeto {1} do tipo {0} é inválido" },
    { "25006" , "Valor de parâmetro inválido {2} para {1} passado para o método {0}. Explicação: {3}" },
    { "25007" , "Não é possível redefinir o flag de validação para um Iterador default." },
    { "25053" , "Não é possível navegar com linhas não lançadas em um Rowset de RangePaging." },
    { "25054" , "Não é possível localizar o id de snapshot da pilha especificada:  {0}" },
    { "25055" , "Não é possível remover o snapshot referenciado:  {0}"},
    { "25056" , "Não é possível chamar removeFromCollection() ou removeAndRetain() em uma linha de Entidade:  Nome da Entidade {0}"},
    { "25057" , "A operação de atualização da linha de Entidade não encontrou a linha correspondente: nome da Entidade {0}, chave {1}"},
    { "25058" , "Definição {1} do tipo {0} não encontrada em {2}"},
    { "25059" , "O Objeto de View {0} possui ManageRowsByKey ativado, mas sua definição-chave está vazia"},
    { "25060" , "Erro inesperado ao tentar recuperar a próxima linha de JDBC ResultSet para a coleta {0}"},

    // ---- 25008xx - 25040xx Sync Exceptions

    { "25008" , "Objeto {0} mencionado por {1}. Não pode ser removido" },
    { "25009" , "Não é possível criar um objeto do tipo:{0} com o valor:{1}" },
    { "25010" , "Falha de validação na criação:{0}" },
    { "25011" , "RowSet {0} é somente para encaminhamento." },
    { "25012" , "O objeto de view {0} não tem a entidade {1} como sua base principal." },
    { "27022" , "Falha ao carregar o valor no índice {0} como um objeto java do tipo {1} devido a {2}." },
    { "27023" , "Falha ao validar todas as linhas em uma transação." },
    { "27024" , "Falha ao validar uma linha com a chave {1} do tipo {0}" },
    { "27025" , "Falha ao validar o atributo {2} com o valor {3}" },
    { "27027" , "Atributos obrigatórios ausentes para uma linha com a chave {1} do tipo {0}" },
    { "27021" , "Falha ao carregar o valor CustomDatum no índice {0} com o objeto java do tipo {1} devido a {2}." },

    // ---- 25013xxx - 25040xx Sync Exceptions

    { "25013" , "Muitos objetos correspondem à chave primária {0}." },
    { "25014" , "Outro usuário alterou a linha com a chave primária {0}." },
    { "25015" , "Tenta executar uma consulta ou acessar uma linha a partir de uma coleta de consulta fechada {0}" },
    { "25016" , "O objeto de view {0} é somente leitura." },
    { "25017" , "Erro durante a criação de uma nova linha de entidade para {0}." },
    { "25018" , "Erro durante a criação de uma nova linha de view para {0}." },
    { "25019" , "Linha da entidade da chave {1} não encontrada em {0}." },
    { "25020" , "Linha de View da chave {1} não encontrada em {0}." },
    { "25021" , "Não é possível criar um objeto do tipo:{0}" },
    { "25028" , "{0} Erro de Criação :{1}" },
    { "25029" , "Classe de dados (um domínio?) {0} não encontrada" },
    { "25022" , "Um link de view {0} já existe entre o objeto de view de origem {1} e o objeto de view de destino {2}" },
    { "25023" , "Erro ao realizar a operação:{0} no valor de domínio:{1} da classe:{2}." },
    { "25024" , "Método obsoleto:{0} chamado" },
    { "25025" , "RowSet com tag XML:{0} falhou." },
    { "25026" , "Linha:{1} com tag XML:{0} falhou." },
    { "25027" , "Atributo:{1} no índice:{2} com tag XML:{0} falhou." },
    { "27125" , "Não é possível encontrar as entradas de tipo de mapa correspondentes para todas as colunas em uma consulta ViewObject dinâmica" },
    { "25030" , "Falha ao encontrar ou invalidar a entidade de propriedade." },
    { "25031" , "Linha de view para o objeto de view {0} está sem a linha da entidade para {1}." },
    { "25032" , "Falha na apassivação para {1}." },
    { "25033" , "Falha no estado de ativação de {1} no id {0}." },
    { "25044" , "Ativando estado de uma versão anterior da definição da Aplicação." },
    { "25052" , "Não é possível ativar o ViewObject {0} sem atributos-chave!" },
    { "25045" , "Tentativa de sincronizar iterador implicitamente detectado do iterador do conjunto de linhas {0}." },
    { "25046" , "Linha solicitada não disponível no iterador do conjunto de linhas {0}." },
    { "25047" , "Tentativa de efetuar chamada para servidor detectada para módulo de aplicação {0}." },
    { "25048" , "A operação {0} é inválida para um objeto do conjunto de trabalho." },
    { "25034" , "A linha do handle {1} não foi encontrada em RowSet {0}." },
    { "25051" , "Linha do índice de faixa {1} não foi encontrada no RowSetIterator {0}." },
    { "25035" , "Um armazenamento inválido de apassivação do módulo de aplicação foi especificado" },
    { "25036" , "Uma operação de objeto inválida foi chamada no tipo {0} com o nome {1}" },
    { "25037" , "Conjunto de linhas de detalhe {0} está sem um iterador do conjunto de linhas mestre para o link de view {1}, objeto de view mestre {2}" },
    { "25038" , "Valor de parâmetro inválido {2} ou {1} passado para o método {0}" },
    { "25039" , "Não há linhas atualmente no iterador do conjunto de linhas {0}" },
    { "25040" , "A linha deve ser bloqueada antes de obter um fluxo de saída de um atributo." },
    { "25041" , "TypeMapEntries não soube como converter dados de {1} para {0}, opId {2}." },
    { "25042" , "Linha do handle {0} do listener de lançamento da transação não encontrada na lista." },
    { "25043" , "Chave estranha {0} do índice {1} (no array de valores-chave) passou a findByKey para objeto de view {2}." },
    { "25221" , "Método {0} não suportado" },
    { "25049" , "A entidade {0} não pode ser definida como modo batch pois um atributo-chave está marcado como Renovar-ao-Inserir ou Renovar-ao-Atualizar." },
    { "25050" , "Falha no modo batch pós-operação. Consulte detalhes de Exceção para obter uma lista de falhas." },
    { "25301" , "Módulo de aplicação {0} não é um módulo de aplicação raiz, mas não tem pai" },
    { "25302" , "O objeto do componente {0} não tem pai" },
    { "25303" , "Não é possível limpar o cache da entidade {0} porque as linhas foram modificadas" },

    // ---- 26000xx - 26008xx Specific Backend Messages

    { "26000" , "Uma exceção Genérica ocorreu durante o carregamento das Personalizações." },
    { "26001" , "Arquivo XML não encontrado para o Container {0}" },
    { "26002" , "Erro ao Efetuar Parse do arquivo XML \"{0}\"." },
    { "26003" , "Incompatibilidade nos índices de atributo declarados em java versus índices na definição de entidade {0}." },
    { "26004" , "Definição de base recursiva encontrada ao tentar definir a base do {0} para {1}" },
    { "26005" , "FetchMode deve ser FETCH_AS_NEEDED, FETCH_ALL ou FETCH_DEFAULT." },
    { "26006" , "FetchSize deve ser um inteiro positivo." },
    { "26007" , "MaxFetchSize deve ser MAX_FETCH_UNLIMITED, MAX_FETCH_DEFAULT ou inteiro." },
    { "26008" , "Não foi possível resolver a referência para \"{0}\". " },
    { "26009" , "Arquivo Serializado inválido \"{0}\". O objeto raiz não é um JBO." },
    { "26010" , "Nome de Atributo de Entidade Inválido \"{1}\" especificado para o Atributo View \"{0}\"" },
    { "26011" , "SQLType não especificado para o Atributo View \"{0}\"" },
    { "26012" , "Definição de Link de View Inválida \"{0}\". O Link de View deve ter dois ViewLinkDefEnds." },

    { "26015" , "O objeto de view {0} não inclui uma coluna de discriminador {2} de base da entidade {1}." },
    { "25305" , "Codificação de arquivo desconhecida {0}" },
    { "25306" , "O atributo da fase de elaboração {0} do tipo {1} não pôde ser persistido" },
    { "25307" , "O arquivo XML não está aberto" },
    { "25308" , "A chave primária de um entity bean existente não pode ser modificada para a fachada de entidade {0}." },
    { "25309" , "A chave primária de um entity bean existente não pode ser nula para a fachada de entidade {0}." },
    { "26028" , "O objeto de view {0} não inclui um atributo de chave primária {2} de base da entidade {1}." },
    { "26030" , "Falha ao bloquear o registro, outro usuário mantém o bloqueio." },
    { "26031" , "Fim de associação {0} da assoc {1} inválido para base de entidade {2} no objeto de view {3}." },
    { "26032" , "A operação {0} é inválida para um ViewCriteria ou ViewCriteriaRow." },
    { "26033" , "Não é possível localizar o Modelo de Dados da Aplicação com o nome :{0}" },
    { "26034" , "Não é possível localizar a Configuração com o nome :{0}" },
    { "26035" , "O uso de entidade secundária {0} não apresenta partes de descrição de associação." },
    { "26036" , "Substituição recursiva para {0}." },
    { "26037", "Não é possível encontrar EO correspondente nas colunas de discriminador para objeto de view {0}, base de entidade {1}, valor discr. {2}." },
    { "26038", "Não é possível encontrar uma utilização da entidade para a entidade {1} na definição do link de view {0}, final do link de view {2}." },
    { "26040" , "Falha ao lançar a entidade {1} no banco de dados durante \"{0}\" : Instrução SQL \"{2}\"." },
    { "26041" , "Falha ao lançar os dados no banco de dados durante \"{0}\": Instrução SQL \"{1}\"." },
    { "26042" , "Falha ao gerar REF e OID na entidade {0}." },
    { "26043" , "REF e OID não suportados por esse SQLBuilder na entidade {0}." },
    { "26044" , "Erro ao gerar a contagem de linhas estimadas para o objeto de view {0}, instrução {1}." },
    { "26045" , "Falha ao gerar REF baseada em PK na entidade {0}." },
    { "26046" , "REF baseada em PK não suportado para este SQLBuilder na entidade {0}." },
    { "26047" , "A operação de atualização do modo LOCK_OPTUPDATE não tem um valor do indicador de alteração: Entidade {0}, chave {1}." },
    { "26048" , "Restrição \"{2}\" violada na pós-operação:\"{0}\" usando a Instrução SQL \"{1}\"." },
    { "26060" , "Erro ao registrar o driver JDBC." },
    { "26061" , "Erro ao abrir a conexão JDBC." },
    { "26062" , "Erro ao fechar a conexão JDBC." },
    { "26064" , "Erro ao fechar a instrução JDBC." },
    { "26065" , "Erro durante o commit." },
    { "26066" , "Erro durante o rollback." },
    { "26070" , "Falha na recuperação da definição de coluna do JDBC no objeto de view {0}." },
    { "26080" , "Erro ao selecionar a entidade para {0}" },
    { "26081" , "Erro ao obter o dado do atributo {1} em {0}" },
    { "26067" , "Falha ao adicionar a conexão JDBC ao pool de conexões, pool de conexões cheio." },
    { "26068" , "Falha ao retornar a conexão JDBC para o pool de conexões, conexão não pertence ao pool." },
    { "26069" , "Timeout da solicitação do cliente enquanto aguardava o retorno de uma conexão com o pool de conexões." },
    { "26100" , "Ocorreu um erro após o commit." },
    { "26101" , "Ocorreu um erro após o lançamento." },
    { "26102" , "Ocorreu um erro após o rollback." },
    { "25200" , "O módulo de aplicação não está conectado a um banco de dados" },
    { "25201" , "Já conectado a um banco de dados." },
    { "25222" , "Não é possível criar um módulo de aplicação." },
    { "25223" , "Não é possível criar vários módulos de aplicação raiz." },
    { "25224" , "Não foi possível desconectar e manter o estado do módulo de aplicação porque o estado do banco de dados existe para a conexão atual." },
    { "25226" , "A definição do módulo de aplicação {0} contém referência AM recursiva. " },
    { "25227" , "links de view recursivo encontrados. Cadeia de detalhes principal: {0}." },
    { "26013" , "Ocorreu uma Exceção de Nomeação ao procurar o objeto \"{0}\". " },
    { "26014" , "Ocorreu uma Exceção de Nomeação ao efetuar bind do objeto \"{0}\". " },
    { "26016" , "Não é possível definir a consulta para exibir \"{0}\" porque é um destino em um link de view" },
    { "26017" , "Definição inválida de EntityAssociation \"{0}\". EntityAssociation deve ter atributo." },
    { "26018" , "Não é possível inserir uma nova linha sem atributo definido na entidade {0}" },
    { "25061" , "Não é possível ativar a apassivação para ViewObjects e conjuntos de linhas internos." },
    { "25062" , "Não é possível encontrar um ViewObject de detalhe correspondente. Definição de link: {0}, iterador do conjunto de linhas mestre {1}." },
    { "25063" , "Não é possível executar a operação {0} porque o objeto do conjunto de trabalho não está vinculado." },
    { "26019" , "Tentando remover uma entidade pai sem remover todas as entidades filhas" },
    { "26020" , "Tentando inserir linha sem corresponder à base EO " },
    { "26021" , "NullPointerException durante parse do arquivo XML \"{0}\". Talvez esteja faltando o arquivo DTD." },
    { "26022" , "Não foi possível encontrar e carregar a classe personalizada {0}" },
    { "26023" , "Classe personalizada {0} não atribuível a {1}" },
    { "26029" , "Não foi possível localizar e carregar a classe de mapa de tipos {0}" },
    { "26024" , "Erro durante a criação do InitialContext" },
    { "26025" , "Erro durante a tentativa de obtenção das propriedades do Sistema" },
    { "26026" , "Erro durante o carregamento das propriedades de um arquivo de propriedades {0}" },
    { "26027" , "Não é possível encontrar o recurso. {0}" },

    // ---- 27001xx Backend EO Exception

    { "27001" , "Atributo de associação {2} incluído em {0} {1} não atualizável" },
    { "27002" , "Falha da validação da entidade com a chave {1} no objeto de entidade {0}" },
    { "27003" , "Falha da validação das linhas no objeto de view {0} " },
    { "27004" , "Falha no conjunto de atributos de {2} na entidade {1} " },
    { "27005" , "Falha da validação de linhas no módulo de aplicação {0} " },
    { "27006" , "Falha da validação porque o atributo {2} não foi encontrado em {0} {1}" },
    { "27007" , "Falha da validação de uma linha de view no objeto de view {0} " },
    { "27008" , "Falha do conjunto de atributos de {2} no objeto de view {1} " },
    { "27009" , "Falha do conjunto de lotes de atributos no objeto de view {1} " },
    { "27010" , "Conjunto de atributos com o valor {3} para {2} em {1} com precisão/escala inválida" },
    { "27011" , "Falha no conjunto de atributos com valor {3} para {2} em {1} " },
    { "27012" , "Falha no método de validação de linha {2} para a linha com a chave {1} em {0}" },
    { "27013" , "Falha no método de validação do conjunto de atributos {4} para o atributo {2} em {1}" },
    { "27014" , "Atributo {2} em {1} é necessário" },
    { "27015" , "{0} ainda continha entidade(s) inválida(s)" },
    { "27016" , "Tipo de atributo inválido para a coluna {0}." },
    { "27017" , "A chave primária da Entidade {0} não pôde ser determinada." },
    { "27018" , "Falha do conjunto de atributos com valor {3} para {2} em {1} devido a incompatibilidade entre tipos" },
    { "27019" , "O método de obtenção do atributo \"{2}\" em {1} não pôde ser resolvido." },
    { "27020" , "O método de definição do atributo \"{2}\" em {1} não pôde ser resolvido." },
    { "27026" , "O método definido lançou uma exceção encontrada nos detalhes desta exceção." },
    { "27101" , "{1}" },
    { "27102" , "Tentativa de acessar linha de view inativa do id persistente {0}" } ,

    // ---- 27120xx SQL Exceptions

    { "27120" , "Erro de SQL durante a execução da consulta. Instrução: {0}" } ,
    { "27121" , "Erro de SQL durante a execução da instrução. Instrução: {0}" } ,
    { "27122" , "Erro de SQL durante a preparação da instrução. Instrução: {0}" } ,
    { "27123" , "Erro de SQL durante a preparação da instrução de chamada. Instrução: {0}" } ,
    { "27124" , "Erro de SQL durante a criação da instrução vazia" } ,

    // ---- 27200xx Java-Transaction API messages

    { "27200" , "Falha de JNDI. Não é possível pesquisar {0} no contexto {1}" } ,
    { "27201" , "Erro ao suspender transação atual" } ,
    { "27202" , "Erro ao retomar transação atual" } ,
    { "27203" , "Não é possível usar a conexão default para persistência com transações globais." } ,

    // --- 28000xx - 28040xx mostly for utils

    { "28000" , "Classe PersistManager {0} não encontrada" } ,
    { "28001" , "Não é possível conectar ao banco de dados" } ,

    { "28002" , "Não foi possível criar a tabela de controle de persistência {0}" } ,
    { "28003" , "Não foi possível deletar a linha na tabela de controle da tabela {0}" } ,
    { "28004" , "Não foi possível bloquear a linha na tabela de controle da tabela {0}" } ,
    { "28005" , "Não foi possível atualizar a linha na tabela de controle da tabela {0}" } ,
    { "28006" , "Não foi possível criar a tabela de persistência {0}" } ,
    { "28007" , "Não foi possível executar commit ao trabalhar na tabela de persistência {0}" } ,
    { "28008" , "Não foi possível criar um índice {0} na tabela {1} para o conjunto persistente" } ,
    { "28009" , "Erro ao obter o tempo atual do banco de dados" } ,
    { "28010" , "Erro durante a obtenção do próximo valor de seqüência para {0} do banco de dados" } ,
    { "28011" , "Erro durante a consulta para o próximo id a partir da coluna {1} da tabela {0}, id de conjunto {2}" } ,
    { "28012" , "Não foi possível adicionar coluna-chave {0} à tabela {1}" } ,
    { "28013" , "Não foi possível criar tabela de informações chave {0}" } ,

    { "28020" , "Erro de apassivação no conjunto {0}, id de conjunto {1}, id persistente {2}" } ,
    { "28021" , "Erro de ativação no conjunto {0}, id de conjunto {1}, id persistente {2}" } ,
    { "28030" , "Não foi possível inserir linha na tabela {0}, id de conjunto {1}, id persistente {2}" } ,
    { "28031" , "Não foi possível atualizar linha na tabela {0}, id de conjunto {1}, id persistente {2}" } ,
    { "28032" , "Não foi possível atualizar linha da tabela {0}, id de conjunto {1}, id persistente {2}" } ,
    { "28033" , "Não foi possível recuperar linha da tabela {0}, id de conjunto {1}, id persistente {2}" } ,
    { "28034" , "Recuperação por id sem suporte para o conjunto {0}, id de conjunto {1}. Chamada para EnableAccessById()" } ,
    { "28035" , "O id persistente {1} é inválido para um conjunto {0}, id de conjunto {1}. Deverá ser > 0" } ,
    { "28036" , "O objeto do id {2} já está ativo em seu pai {3} em um conjunto persistente {0}, id de conjunto {1}" } ,
    { "28037" , "Objeto do id {2} não encontrado em seu pai {3} em um conjunto persistente {0}, id de conjunto {1}" } ,

    { "28038" , "Não foi possível deletar todas as linhas do conjunto de id {1} da tabela {0}" } ,
    { "28039" , "O nó de raiz para o conjunto {0} é inválido, id de conjunto {1}, id persistente {2}" } ,
    { "28040" , "Não foi possível recuperar ids de linhas cujo id de chave é {1} e o hash é {2} da tabela {0}" },
    { "28041" , "Atualizar várias linhas encontradas ou nenhuma linha correspondente. Tabela persistente {0}, id de conjunto {1}, id persistente {2}" } ,

    { "28100" , "Ocorreu uma falha no pool de recursos, {0}, ao criar uma instância de recursos com pool." } ,
    { "28101" , "Uma aplicação tentou definir um recurso com pool que pode estar em uso como disponível." } ,
    { "28102" , "Ocorreu timeout de uma solicitação durante a espera pelo retorno de um recurso para o pool de recursos {0}." } ,
    { "28103" , "Uma operação de pool foi especificada para um recurso de pool que não pertence ao pool de recursos." } ,

    { "28200" , "Limite de validação alcançado. Entidades inválidas ainda em cache" },
    { "28201" , "Limite de lançamento alcançado. Algumas entidades ainda devem ser lançadas." },
    { "28202" , "Entidades invalidadas em beforeCommit(). É preciso revalidar e lançar." },

    // ---- 29000xx - 29003xx  Marshalling messages

    { "29000" , "{1}" },
    { "29001" , "Tipo incompatível. Esperado {0}. Real {0}" },
    { "29002" , "Operação {0} não suportada para a plataforma {1} " },
    { "29003" , "Erro ao efetuar marshalling. O objeto {0} não existe" },

    // --- 50001xx - 50004xx

    { "50001" , "String fechada indevidamente no índice {0}" },
    { "50002" , "Identificador fechado indevidamente no índice {0}" },
    { "50003" , "Muitos parênteses direitos" },
    { "50004" , "Muitos parênteses esquerdos" },

    // --- 55001xx - 55003xx

    { "55001" , "Tentativa de definir um valor {1} para um valor {0}." },
    { "55002" , "Tipo de variante inválido: {0}" },
    { "55003" , "Nome de variante inválido: {0}" },

    
    // ---- Validator type descriptions
    { "01308" , "." },
    { "01301" , "Valida que um valor de atributo encontra-se entre os valores mín & máx fornecidos" }, // MinMaxValidator description
    { "01302" , "Valida que um valor de atributo é comparável com o comparador fornecido" }, // CompareValidator description
    { "01303" , "Valida que um valor de atributo é um dos valores em uma lista" }, // ListValidator description
    { "01304" , "Valida um atributo chamando o método fornecido da entidade que o contém" }, // method validator description
    { "01305" , "Um validador de Exemplo fornecido com JBO." }, // ExampleValidator description
    { "01306" , "Valida que um valor de atributo permaneça por propriedades de precisão e escala." },
    { "01307" , "Valida as propriedades do atributo obrigatório para todos os atributos em uma Entidade." },


    { "01309" , "Origem de Dados" }, // DataSource description
    { "01310" , "Gerenciador de Transação" }, // TransactionManager description

    { "10000" , "Número de criações de recurso com pool" },
    { "10001" , "Número de remoções de recursos com pool" },
    { "10002" , "Número de reservas de pool de recursos" },
    { "10003" , "Número de disponibilizações de pool de recursos" },
    { "10004" , "Número total de recursos no pool" },
    { "10005" , "Número máximo de recursos no pool" },
    { "10006" , "Número médio de recursos no pool" },
    { "10007" , "Número total de recursos disponíveis no pool" },
    { "10008" , "Número médio de recursos disponíveis no pool" },
    { "10009" , "Número médio de recursos indisponíveis no pool" },
    { "10010" , "Número de recursos não-usados por >{0} m" },
    { "10011" , "Número de recursos usados durante os últimos {0} m" },
    { "10012" , "Estatísticas de vida útil de recursos" },
    { "10013" , "Estatísticas de uso de pool de recursos" },
    { "10014" , "Estatísticas de recursos" },
    { "10015" , "Estatísticas de tempo de vida de recursos" },
    { "10016" , "Número de falhas de reserva de recursos" },

    // ---- 24xxxx - JAAS message bundles
    { "24000" , "Nenhum Contexto de JAAS. Informações de permissão não disponíveis." },
    { "24001" , "Função {0} não encontrada." },
    { "24002" , "Usuário {0} não encontrado." },
    { "24003" , "Permissão sem atributo definido falhou para {2} na entidade {1}" },
  };
}
