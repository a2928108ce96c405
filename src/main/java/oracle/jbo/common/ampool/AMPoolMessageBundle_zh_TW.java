/*
 * Supplies Traditional Chinese texts for application module pool messages, each looked up by a
 * numeric string key. The getContents override returns one static table of rows. Each row pairs a
 * key with its text. Placeholders such as {0}, {1} in a text mark where arguments are placed, for
 * example a pool name or a session and application id. The keys come in three ranges: 30000 to
 * 30020 for pool and cookie error messages, 30100 to 30123 for statistics counters, and 31024 to
 * 31030 for statistics section titles.
 */
package oracle.jbo.common.ampool;

/**
 * Extends AMPoolMessageBundle and overrides only getContents. The _zh_TW suffix follows the usual
 * locale naming for resource bundles.
 */
public class AMPoolMessageBundle_zh_TW extends AMPoolMessageBundle
{
  /**
   * Hands back the same static array on every call rather than a fresh copy. Any caller that
   * writes into the returned rows changes them for all later lookups.
   */
  public Object[][] getContents()
  {
    return sMessageStrings;
  }
  
  /**
   * Each inner array holds exactly two elements, the key string first and the message text second.
   * Placeholder indexes in a text must match the order of the arguments that callers supply with
   * that key. For example, 30006 uses {0}, {1} and {2}, so it needs three arguments.
   */
  static final private Object[][] sMessageStrings =
  {
    {
      "30000",
        "已經建立應用程式模組集區 {0}."
    },
       
    {
      "30001",
        "Cookie {0} 無效."
    },
    
    {
      "30002",
        "Cookie 的集區簽章無效."
    },
    
    {
      "30003",
        "發生下列異常狀況, 應用程式集區 ({0}) 無法簽出應用程式模組:"
    },
       
    {
      "30004",
        "未簽出的應用程式模組被簽入集區 {0}"
    },
    
    {
      "30005",
        "將集區作業指定給不是由該集區建立的應用程式模組執行處理."
    },
       
    {
      "30006",
        "階段作業 {0} 和應用程式 {1} 的 Cookie 不是應用程式集區 {2} 的有效控點.  無法使用此 Cookie 來存取此集區實例."
    },
    
    {
      "30007",
        "繫線 {0} 嘗試釋出未取得的階段作業 Cookie 鎖定."
    },
    
    {
      "30008",
        "繫線 {0} 在等待取得階段作業 Cookie 鎖定時逾時."
    },
    
    {
      "30009",
        "繫線嘗試設定可能正在使用中的應用程式模組.  應用程式模組在被設定為可用後, 即無法從集區外改變可用性."
    },
    
    {
      "30010",
        "無法以作用中的 Cookie 實例來複製階段作業 {0} 和應用程式 {1} 的 Cookie."
    },
    
    {
      "30011",
        "建構  Cookie 當中所指定的階段作業 Cookie 應用程式 ID, 階段作業 ID 或應用程式集區參照 ({0}, {1}, {2}) 是空值.  無法建構 Cookie."
    },
    
    {
      "30012",
        "階段作業 {0} 和應用程式 {1} 的 Cookie 已註冊於應用程式集區 {2}. 必須先將此 Cookie 移除."
    },
    
    {
      "30013",
        "階段作業 {0} 和應用程式 {1} 的 Cookie 環境在 Cookie 狀態變成作用中後, 即無法重設."
    },
    
    {
      "30014",
        "階段作業 {0} 和應用程式 {1} 的 Cookie 在有應用程式模組簽出時, 即無法從應用程式集區移除."
    },
    
    {
      "30015",
        "階段作業 {0} 和應用程式 {1} 的 Cookie 不能在使用中時序列化."
    },
    
    {
      "30016",
        "階段作業 {0} 和應用程式 {1} 的要求繫線在等待集區 {2} 中的可用應用程式模組時逾時."
    },
    
    {
      "30017",
        "保留 ApplicationModule 時, 不能重設階段作業 {0} 和應用程式 {1} 的 Cookie."
    },
       
    {
      "30018",
        "Cookie 組態和指定的組態不相符.  applicationId:  {0}, sessionId:  {1}, cookieConfig:  {2}, specifiedConfig:  {3}."
    },
       
    {
      "30019",
        "嘗試使用 Cookie 時偵測到無法取得的 Cookie 狀態.  應用程式 Id:  {0}, 階段作業 Id: {1}."
    },
       
    {
      "30020",
        "指定的 SessionCookie 釋出模式無效.  應用程式 Id:  {0}, 階段作業 Id: {1}."
    },
       
    // Pool statistics counters
    {
      "30100",
        "建立應用程式模組的數目"
    },
       
    {
      "30101",
        "移除應用程式模組的數目"
    },    
    
    {
      "30102",
        "啟動的交易狀態數目"
    },
   
   {
      "30103",
       "等待啟動的交易狀態數目"
   },
   
   {
    "30104",
       "應用程式集區簽出的數目"
   },
    
    {
      "30105",
        "應用程式集區簽入的數目"
    },
    
    {
      "30106",
        "重複使用之參照應用程式模組的數目"
    },
    
    {
      "30107",
        "循環使用之參照應用程式模組的數目"
    },
       
    {
      "30108",
        "循環使用之未參照應用程式模組的數目"
    },
    
    {
      "30109",
        "集區中應用程式模組的總數"
    },
    
    {
      "30110",
        "集區中應用程式模組的上限數目"
    },
    
    {
      "30111",
        "集區中應用程式模組的平均數目"
    },
    
    {
      "30112",
        "集區中可使用的應用程式模組總數"
    },
    
    {
      "30113",
        "集區中可使用的應用程式模組平均數目"
    },
    
    {
      "30114",
        "集區中無法使用的應用程式模組平均數目"
    },
    
    {
      "30115",
        "集區中參照的應用程式模組總數"
    },
    
    {
      "30116",
        "超過 {0} 分鐘未使用的參照實例數目"
    },    
    
    {
      "30117",
        "前 {0} 分鐘使用的參照實例數目"
    },
    
    {
      "30118",
        "在 {0} 分鐘內未使用的實例數目"
    },
    
    {
      "30119",
        "前 {0} 分鐘使用的實例數目"
    },
    
    {
      "30120",
        "集區中註冊的階段作業數目"
    },
     
    {
      "30121",
        "參照交易狀態的平均階段作業數目"
   },
    
    {
      "30122",
        "超過 {0} 分鐘的非作用中階段作業數目"
    },
          
    {
      "30123",
        "前 {0} 分鐘的作用中階段作業數目"
    },
    
    // Statistics section titles
    {
      "31024",
        "應用程式模組使用期統計值"
    },

    {
      "31025",
        "狀態管理統計值"
    },

    {
      "31026",
        "應用程式集區使用統計值"
    },
      
    {
      "31027",
        "應用程式模組統計值"
    },
            
    {
      "31028",
        "應用程式模組期間統計值"
    },
    
    {
      "31029",
        "階段作業統計值"
    },
      
    {
      "31030",
        "階段作業期間統計值"
    }
  };
}
