/*
 * Holds a fixed two-column table that pairs message keys with localized message texts, and hands
 * it out through getContents on top of whatever lookup CommonMessageBundle provides. The table is
 * a static array built once when the class is initialised, and every instance returns that same
 * array, so instances share it and carry no state of their own. Keys are five-digit numeric
 * strings, and each row's second element is the text for that key. Some texts carry positional
 * placeholders such as {0} and {1} for a caller to fill in; others are plain labels with none. No
 * call order is needed beyond constructing an instance before asking it for contents.
 */
package oracle.jbo.common;

/**
 * The _zh_TW suffix follows the Java locale-suffix naming for bundle classes, with language zh and
 * country TW. Under java.util.ResourceBundle's class-name lookup, a bundle named this way is
 * chosen for that locale ahead of the base name. Only getContents is overridden here, so anything
 * else this class does comes from CommonMessageBundle. Keys missing from this table fall outside
 * what this class supplies: for example, 02384 and 02422 are absent from the sequence.
 */
public class CommonMessageBundle_zh_TW extends CommonMessageBundle {


    /**
     * A public no-argument constructor is the form java.util.ResourceBundle.getBundle needs to
     * create a class-based bundle by reflection from its name. If a constructor taking arguments
     * were added without keeping this one, that kind of lookup could no longer create the class.
     * The constructor sets up nothing itself, because the message table is static and is ready
     * once the class has been initialised.
     */
    public CommonMessageBundle_zh_TW() {
        // Runs the superclass's no-argument constructor, which Java would also call implicitly.
        // Any per-instance setup therefore comes only from CommonMessageBundle.
        super();
    }

    /**
     * Gets an array, in which each item is a sub-array of 2 items,
     * where the first is the string key and
     * the second is the message or message template
     */
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy, so every instance and every
        // call yields the same reference. Because only the reference is final, a caller that
        // writes into a row changes the text seen by all later callers in the same class loader.
        // Rows are not in key order: 02403 sits between 02304 and 02305, 02314 comes before 02313,
        // and 33025 sits among the 024xx keys. Code that needs a particular message must therefore
        // match on the first element of a row rather than rely on its position. As an example, the
        // row keyed 33003 has one placeholder, {0}, so a caller supplies one argument. The row
        // keyed 12300 has {0} and {1}, so it takes two arguments, in that order.
        return sMessageStrings;
    }

    //----------------- Begin localization section --------------------------

    private static final Object[][] sMessageStrings = {

        {"02300", "\u5efa\u7f6e\u5e73\u53f0"},
        {"02301", "Visigenic ORB (1|2|3|4) \u4f7f\u7528\u7684\u9023\u7dda\u6a21\u5f0f"
        },
        {"02302", "\u4e3b\u6a5f\u6a5f\u5668\u7684\u540d\u7a31"},
        {"02303", "\u9023\u7dda\u9023\u63a5\u57e0"},
        {"02304", "\u61c9\u7528\u7a0b\u5f0f\u8def\u5f91"},
        {"02403",
         "\u67e5\u8a62\u61c9\u7528\u7a0b\u5f0f\u6a21\u7d44\u672c\u4f4d\u76ee\u9304\u7684 Jndi \u540d\u7a31"
        },
        {"02305",
         "\u4f7f\u7528\u56fa\u5b9a\u96c6\u5408\u4f86\u6aa2\u8996\u8cc7\u6599\u5217\u904e\u6ea2 (spill-over)?"
        },
        {"02306", "\u56fa\u5b9a\u96c6\u5408\u7bc0\u9ede\u7684\u8cc7\u6599\u5217\u4e0a\u9650\u6578\u76ee"
        },
        {"02307",
         "\u56fa\u5b9a\u96c6\u5408\u7684\u4f5c\u7528\u4e2d (\u5728\u8a18\u61b6\u9ad4\u4e2d) \u7bc0\u9ede\u4e0a\u9650\u6578\u76ee"
        },
        {"02308", "\u56fa\u5b9a\u96c6\u5408\u7ba1\u7406\u54e1"},
        {"02309", "\u5b57\u4e32\u7ba1\u7406\u54e1\u8655\u7406\u7ad9\u985e\u5225"
        },
        {"02310", "\u7269\u4ef6\u5c01\u9001\u8655\u7406\u7a0b\u5f0f (Marshaller) \u985e\u5225"
        },
        {"02311", "\u56fa\u5b9a\u4ea4\u6613\u8868\u683c\u540d\u7a31"},
        {"02312", "\u56fa\u5b9a\u4ea4\u6613\u9806\u5e8f\u540d\u7a31"},
        {"02314", "\u56fa\u5b9a\u4ea4\u6613\u9806\u5e8f\u905e\u589e\u503c"},
        {"02313", "\u56fa\u5b9a\u96c6\u5408\u63a7\u5236\u8868\u683c\u540d\u7a31"
        },
        {"02320",
         "\u52d5\u614b\u8f09\u5165\u4e4b\u5957\u88dd\u7a0b\u5f0f\u7684\u540d\u7a31 (\u7121\u9810\u8a2d\u503c)"
        },
        {"02321",
         "MetaObjectManager \u76f8\u95dc\u8cc7\u8a0a\u74b0\u5883\u8655\u7406\u7ad9\u985e\u5225"
        },
        {"02322",
         "BC4J \u4f3a\u670d\u5668\u8d77\u59cb\u76f8\u95dc\u8cc7\u8a0a\u74b0\u5883\u8655\u7406\u7ad9\u7684\u985e\u5225\u540d\u7a31"
        },
        {"02323",
         "MetaObjectManager XML \u8d77\u59cb\u76f8\u95dc\u8cc7\u8a0a\u74b0\u5883"
        },
        {"02324",
         "\u9072\u7de9\u8f09\u5165\u300c\u61c9\u7528\u7a0b\u5f0f\u6a21\u7d44\u300d\u5143\u4ef6 (true|false)"
        },
        {"02325", "\u8207 3.2.3 \u76f8\u5bb9 (true|false)"},
        {"02326", "\u8207 9.0.3 \u76f8\u5bb9 (true|false)"},
        {"02330", "\u9072\u7de9\u8f09\u5165\u63cf\u8ff0\u7269\u4ef6 (true|false)"
        },
        {"02331", "\u5be6\u884c SQLBuilder"},
        {"02332", "\u5be6\u884c TypeMap"},
        {"02333", "\u5be6\u884c\u300cJDBC \u9a45\u52d5\u7a0b\u5f0f\u300d\u4e4b\u985e\u5225\u7684\u540d\u7a31"
        },
        {"02335",
         "\u7528\u65bc\u9396\u5b9a\u7684\u300cSQL \u6558\u8ff0\u53e5\u300d\u5c3e\u96a8\u5b50\u53e5 (\u4f8b\u5982: FOR UPDATE)"
        },
        {"02340",
         "\u9810\u8a2d\u7684 BC4J \u968e\u6bb5\u4f5c\u696d\u8a9e\u8a00 - \u5730\u5340\u8a2d\u5b9a\u7684\u4e00\u90e8\u4efd"
        },
        {"02341",
         "\u9810\u8a2d\u7684 BC4J \u968e\u6bb5\u4f5c\u696d\u570b\u5225 - \u5730\u5340\u8a2d\u5b9a\u7684\u4e00\u90e8\u4efd"
        },
        {"02342",
         "\u63a7\u5236\u8996\u89c0\u8868\u7269\u4ef6\u7684\u64f7\u53d6\u884c\u70ba (\" + PropertyConstants.ENV_FETCH_AS_NEEDED + \"|\" + PropertyConstants.ENV_FETCH_ALL + \")"},
        {"02343",
         "\u5728\u5171\u540c\u7684\u63cf\u8ff0\u8cc7\u6599\u4f7f\u7528\u5171\u7528\u7684\u8cc7\u6599\u8655\u7406\u7a0b\u5f0f (true|false)"
        },
        {"02344",
         "\u5171\u540c\u63cf\u8ff0\u8cc7\u6599\u4e4b\u5171\u7528\u8cc7\u6599\u63a7\u9ede\u7684\u540d\u7a31"
        },
        {"02345", "\u5168\u57df\u66ff\u4ee3\u6e05\u55ae"},
        {"02346", "\u5168\u57df\u66ff\u4ee3\u6240\u4f7f\u7528\u7684\u5c08\u6848"},
        {"02347", "\u968e\u6bb5\u4f5c\u696d\u4f7f\u7528\u7684\u6e38\u6a19\u4e0a\u9650\u6578\u76ee"
        },
        {"02348",
         "\u6c7a\u5b9a\u5728\u7c3d\u5165\u61c9\u7528\u7a0b\u5f0f\u6a21\u7d44\u96c6\u5340\u6642\u662f\u5426\u61c9\u767c\u751f\u5bb9\u932f\u79fb\u8f49"
        },
        {"02349", "JDBC \u9023\u7dda\u96c6\u5340\u7684\u4e0a\u9650\u5927\u5c0f"},
        {"02350", "JDBC \u9023\u7dda\u96c6\u5340\u7684\u8d77\u59cb\u5927\u5c0f"},
        {"02351", "\u500b\u9ad4\u8cc7\u6599\u5217\u96c6\u95dc\u806f\u662f\u5426\u4fdd\u6301\u4e00\u81f4?"
        },
        {"02352",
         "\u8981\u4f7f\u7528\u54ea\u4e00\u500b\u5be6\u884c\u7684\u9023\u7dda\u96c6\u5340\u7ba1\u7406\u54e1"
        },
        {"02353",
         "\u8ffd\u8e64\u6240\u6709\u884c\u4e2d\u542b\u6709 \" + PropertyConstants.JDBC_MARKER + \"' \u65d7\u6a19\u7684 JDBC \u6d3b\u52d5"
        },
        {"02354",
         "\u5b9a\u7fa9\u6240\u6709 JDBC CHAR \u6216 VARCHAR2 \u8cc7\u6599\u6b04\u7684\u6b04\u4f4d\u9577\u5ea6"
        },
        {"02355", "\u5ba3\u544a\u8981\u5efa\u7acb\u66ab\u5b58\u6a94\u7684\u76ee\u9304."
        },
        {"02356",
         "\u5ba3\u544a\u8981\u7528\u65bc\u5132\u5b58 AM \u72c0\u614b, VO \u6ea2\u51fa\u5230\u78c1\u789f (VO spill-to-disk) \u7b49\u7684 JDBC \u9023\u7dda\u5b57\u4e32"
        },
        {"02357",
            "\u8981\u4f7f\u7528\u7684\u8a3a\u65b7\u5be6\u884c\u985e\u578b"},
            {"02358",
             "DebugDiagnostic \u8cc7\u6599\u884c\u7684\u9810\u5148\u64f1\u7f6e\u524d\u7f6e\u78bc"
            },
            {"02359", "\u986f\u793a\u9664\u932f\u547c\u53eb\u9593\u7684\u8a08\u6642\u8cc7\u8a0a"
            },
            {"02360", "\u986f\u793a\u8a3a\u65b7\u4e2d\u7684\u529f\u80fd\u540d\u7a31 (\u6602\u8cb4\u7684)"
            },
            {"02361",
             "\u986f\u793a\u8a3a\u65b7\u8a0a\u606f\u7684\u5be6\u969b\u8ffd\u8e64\u5c64\u6b21 (\u5f88\u5c11\u4f7f\u7528)"
            },
            {"02362",
             "\u905e\u589e\u8a08\u6578\u5668\u6b21\u6578\u4e26\u986f\u793a\u5728\u6bcf\u4e00\u500b\u8a3a\u65b7\u884c\u7684\u8d77\u59cb\u8655"
            },
            {"02363",
             "\u50c5\u986f\u793a\u8ffd\u8e64\u5c64\u6b21\u5c0f\u65bc\u6216\u7b49\u65bc\u6b64\u81e8\u754c\u503c\u7684\u8a3a\u65b7\u8a0a\u606f"
            },
            {"02364",
             "\u5c07\u6b64 JDBC \u9a45\u52d5\u7a0b\u5f0f\u5207\u63db\u5230\u8a73\u7d30\u8cc7\u8a0a\u6a21\u5f0f"
            },
            {"02400",
             "\u61c9\u7528\u7a0b\u5f0f\u6a21\u7d44\u7684\u9810\u8a2d\u9396\u5b9a\u6a21\u5f0f {pessimistic|optimistic}"
            },
            {"02334", "\u8cc7\u6599\u5eab\u7cfb\u7d71\u6642\u9593 SQL \u67e5\u8a62\u5b57\u4e32"
            },
            {"02365",
             "\u300c\u61c9\u7528\u7a0b\u5f0f\u6a21\u7d44\u300d\u96c6\u5340\u7684\u91cb\u51fa\u6a21\u5f0f (Stateless|Stateful|Reserved)"
            },
            {"02366",
             "JNDI: \u8a8d\u8b49\u7db1\u8981\u4e4b\u4e3b\u8981\u89d2\u8272 (\u4f8b\u5982, \u4f7f\u7528\u8005) \u7684 ID"},
            {"02367",
             "JNDI: \u8a8d\u8b49\u7db1\u8981\u4e4b\u4e3b\u8981\u89d2\u8272\u7684\u8b49\u660e\u8cc7\u6599"
            },
            {"02368",
             "\u61c9\u5faa\u74b0\u4f7f\u7528\u4e4b\u53c3\u7167\u61c9\u7528\u7a0b\u5f0f\u6a21\u7d44\u7684\u81e8\u754c\u503c\u61c9\u7528\u7a0b\u5f0f\u6a21\u7d44\u96c6\u5340\u5927\u5c0f"
            },
            {"02369",
             "\u61c9\u7528\u7a0b\u5f0f\u6a21\u7d44\u968e\u6bb5\u4f5c\u696d Bean \u4ea4\u6613\u7d42\u6b62\u5f8c\u7684\u6642\u9593"
            },
            {"02404",
             "appmdule \u968e\u6bb5\u4f5c\u696d bean \u4ea4\u6613\u5b8c\u6210\u6642\u91cb\u51fa\u4e26\u91cd\u65b0\u53d6\u5f97 JDBC \u9023\u7dda"
            },
            {"02405",
             "\u672a\u9023\u7dda\u8cc7\u6599\u5eab\u6642\u8acb\u4f7f\u7528 9.0.2 \u76f8\u5bb9\u7684 oracle.jbo.server.NullDbtransactionImpl"
            },
            {"02406", "\u5132\u5b58\u4ea4\u6613\u5b58\u7559\u671f\u7684\u5feb\u7167"
            },
            {"02407", "\u9084\u539f\u5feb\u7167\u76ee\u6a19 {transient|persistent}"},
            {"02408", "\u7b49\u5f85\u555f\u52d5\u5806\u758a\u7684\u5927\u5c0f\u4e0a\u9650 (\u9810\u8a2d\u503c\u662f 10)"
            },
            {"02410",
             "\u5982\u679c\u5f35\u8cbc\u5f8c\u767c\u751f\u7570\u5e38\u72c0\u6cc1, \u5247\u4f7f\u7528\u7b49\u5f85\u555f\u52d5\u4f86\u56de\u5fa9\u4ea4\u6613\u72c0\u614b (\u9810\u8a2d\u503c\u662f false)"
            },
            {"02411",
             "\u5167\u90e8:  \u4e2d\u65b7\u9023\u7dda\u6642\u7528\u4f86\u8655\u7406\u8cc7\u6599\u5eab\u72c0\u614b\u7684\u6a21\u5f0f"
            },
            {"02412",
             "ApplicationModule \u57f7\u884c\u8655\u7406\u7684 ApplicationPool \u5b58\u7559\u6642\u9593."
            },
            {"02413",
             "\u300c\u9023\u7dda\u300d\u57f7\u884c\u8655\u7406\u7684 ConnectionPool \u5b58\u7559\u6642\u9593."},
            {"02409", "BC4J \u901a\u900f\u6027 JDBC \u9023\u7dda\u5bb9\u932f\u79fb\u8f49"
            },
            {"02370",
             "\u5be6\u884c oracle.jbo.Session \u4ecb\u9762\u7684\u4e2d\u9593\u5c64\u968e\u5c64\u4f5c\u696d\u985e\u5225\u540d\u7a31"
            },
            {"02371",
             "\u7528\u65bc\u5efa\u7acb\u8cc7\u6599\u5eab\u4ea4\u6613\u7684\u8cc7\u6599\u5eab TransactionFactory \u985e\u5225"
            },
            {"02372",
             "\u8981\u6c42\u61c9\u7b49\u5019 JDBC \u9023\u7dda\u91cb\u51fa\u5230\u9023\u7dda\u96c6\u5340\u7684\u6642\u9593"
            },
            {"02373",
             "\u7528\u65bc\u7b49\u5f85\u555f\u52d5\u4e4b\u61c9\u7528\u7a0b\u5f0f\u6a21\u7d44\u7684\u5132\u5b58, \u8cc7\u6599\u5eab\u6216\u6a94\u6848\u985e\u578b"
            },
            {"02414", ""},
            {"02374",
             "\u5efa\u7f6e BC4J \u5be6\u969b\u57f7\u884c\u7a0b\u5f0f\u7a0b\u5f0f\u5eab\u7684\u7db1\u8981\u540d\u7a31"
            },
            {"02375",
             "\u5728 XSQLConfig.xml \u4e2d\u627e\u4e0d\u5230\u9023\u7dda {0}"},
            {"02376", "\u627e\u4e0d\u5230\u8996\u89c0\u8868\u7269\u4ef6 {0}"},
            {"02377", "\u60a8\u5fc5\u9808\u8f38\u5165 {0} \u5c6c\u6027"},
            {"02378", "\u60a8\u5fc5\u9808\u8f38\u5165 {0} \u6216 {1} \u5c6c\u6027"
            },
            {"02379",
             "\u96c6\u5340\u5316\u4e4b\u61c9\u7528\u7a0b\u5f0f\u6a21\u7d44\u968e\u6bb5\u4f5c\u696d\u7684\u700f\u89bd\u5668 Cookie \u671f\u9593\u4e0a\u9650"
            },
            {"02380", "\u81ea\u8a02 ApplicationPool \u5be6\u884c\u985e\u5225"
            },
            {"02381", "EJB \u5bb9\u5668\u4ea4\u6613\u985e\u578b"
            },
            {"02382",
             "\u6c7a\u5b9a\u61c9\u7528\u7a0b\u5f0f\u96c6\u5340\u662f\u5426\u61c9\u5728\u7c3d\u5165\u6642\u91cb\u51fa\u61c9\u7528\u7a0b\u5f0f\u6a21\u7d44\u9023\u7dda"
            },
            {"02383", "\u9810\u8a2d\u662f\u5426\u6703\u5c07\u8996\u89c0\u8868\u9023\u7d50\u4fdd\u6301\u4e00\u81f4?"
            },
            {"02385", "\u6c7a\u5b9a XML \u5256\u6790\u5668\u7684\u9a57\u8b49\u6a21\u5f0f"
            },
            {"02386",
             "\u6c7a\u5b9a\u975e\u4ea4\u6613\u6027\u61c9\u7528\u7a0b\u5f0f\u6a21\u7d44\u72c0\u614b\u662f\u5426\u61c9\u5728\u672a\u7ba1\u7406\u4e4b\u7c3d\u5165\u6642\u91cd\u8a2d"
            },
            {"02387", "\u6307\u5b9a\u81ea\u8a02\u9023\u7dda\u7b56\u7565\u5be6\u884c"
            },
            {"02388", "\u6307\u5b9a\u81ea\u8a02\u968e\u6bb5\u4f5c\u696d Cookie \u8655\u7406\u7ad9\u5be6\u884c"
            },
            {"02389",
             "\u96c6\u5340\u4e2d\u61c9\u7528\u7a0b\u5f0f\u6a21\u7d44\u57f7\u884c\u8655\u7406\u7684\u4e0a\u9650\u6578\u76ee"
            },
            {"02390",
             "\u96c6\u5340\u4e2d\u61c9\u7528\u7a0b\u5f0f\u6a21\u7d44\u57f7\u884c\u8655\u7406\u7684\u8d77\u59cb\u6578\u76ee"
            },
            {"02391",
             "\u61c9\u7528\u7a0b\u5f0f\u96c6\u5340\u76e3\u7763\u5668\u5728\u96c6\u5340\u6aa2\u67e5\u9593\u7684\u7761\u7720\u6642\u9593 (\u6beb\u79d2)"
            },
            {"02392",
             "\u61c9\u7528\u7a0b\u5f0f\u96c6\u5340\u6240\u80fd\u53c3\u7167\u7684\u53ef\u7528\u61c9\u7528\u7a0b\u5f0f\u6a21\u7d44\u6578\u76ee\u4e0b\u9650"
            },
            {"02393",
             "\u61c9\u7528\u7a0b\u5f0f\u96c6\u5340\u6240\u80fd\u53c3\u7167\u7684\u53ef\u7528\u61c9\u7528\u7a0b\u5f0f\u6a21\u7d44\u6578\u76ee\u4e0a\u9650"
            },
            {"02394",
             "\u61c9\u7528\u7a0b\u5f0f\u6a21\u7d44\u5728\u5f9e\u96c6\u5340\u79fb\u9664\u524d\u53ef\u4fdd\u6301\u975e\u4f5c\u7528\u4e2d\u7684\u6642\u9593\u4e0a\u9650 (\u6beb\u79d2)"
            },
            {"02436", "\u555f\u7528 ApplicationModule \u96c6\u5340"
            },
            {"02437", "ApplicationModule \u7684\u4f7f\u7528\u662f\u7368\u4f54\u7684"
            },
            {"02395",
             "\u9023\u7dda\u96c6\u5340\u76e3\u7763\u5668\u5728\u96c6\u5340\u6aa2\u67e5\u9593\u7684\u7761\u7720\u6642\u9593 (\u6beb\u79d2)"
            },
            {"02396",
             "\u9023\u7dda\u96c6\u5340\u6240\u80fd\u53c3\u7167\u7684\u53ef\u7528\u9023\u7dda\u6578\u76ee\u4e0b\u9650"
            },
            {"02397",
             "\u9023\u7dda\u96c6\u5340\u6240\u80fd\u53c3\u7167\u7684\u53ef\u7528\u9023\u7dda\u6578\u76ee\u4e0a\u9650"
            },
            {"02398",
             "\u9023\u7dda\u5728\u5f9e\u96c6\u5340\u79fb\u9664\u524d\u53ef\u4fdd\u6301\u975e\u4f5c\u7528\u4e2d\u7684\u6642\u9593\u4e0a\u9650 (\u6beb\u79d2)"
            },
            {"02399",
             "ViewCritieraAdapter \u985e\u5225\u540d\u7a31"},
            {"02401",
             "\u300c\u7b49\u5f85\u555f\u52d5/\u555f\u52d5\u300d\u6642\u9032\u884c\u300c\u8ffd\u8e64\u63d2\u5165\u300d."
            },
            {"02420", "\u9650\u5236 interMedia \u8a18\u61b6\u9ad4\u4f7f\u7528"
            },
            {"02421", "interMedia \u66ab\u5b58\u76ee\u9304"},
            {"02402", "\u5ba3\u544a\u61c9\u7528\u7a0b\u5f0f\u96c6\u5340\u53ef\u652f\u63f4\u591a\u4f4d JDBC \u4f7f\u7528\u8005"
            },
            {"02423", "\u6307\u5b9a\u81ea\u8a02 Windows Media Player \u7684 CLASS ID"
            },
            {"02424", "\u6307\u5b9a\u81ea\u8a02 Quicktime Player \u7684 CLASS ID"
            },
            {"02425", "\u6307\u5b9a\u81ea\u8a02 Realmedia Player \u7684 CLASS ID"
            },
            {"02426", "\u6307\u5b9a\u81ea\u8a02 Windows Media Player \u7684 CODE BASE"
            },
            {"02427", "\u6307\u5b9a\u81ea\u8a02 Quicktime Player \u7684 CODE BASE"
            },
            {"02428", "\u6307\u5b9a\u81ea\u8a02 Realmedia Player \u7684 CODE BASE"
            },
            {"02429",
             "\u6307\u5b9a\u81ea\u8a02 Windows Media Player \u7684\u5167\u5d4c plugin \u4e0b\u8f09\u7db2\u9801"
            },
            {"02430",
             "\u6307\u5b9a\u81ea\u8a02 Quicktime Player \u7684\u5167\u5d4c plugin \u4e0b\u8f09\u7db2\u9801"
            },
            {"02431",
             "\u6307\u5b9a\u81ea\u8a02 Realmedia Player \u7684\u5167\u5d4c plugin \u4e0b\u8f09\u7db2\u9801"
            },
            {"33025",
             "\u6307\u5b9a interMedia \u5a92\u9ad4\u50b3\u905e\u5143\u4ef6\u7684\u81ea\u8a02\u64f7\u53d6\u8def\u5f91"
            },
            {"02432",
             "JAAS \u8a8d\u8b49 (\u7121|\u6e2c\u8a66|\u5fc5\u9808|\u8a8d\u8b49). \u9810\u8a2d\u503c\u662f\u300c\u7121\u300d\u6216\u4e0d\u8a8d\u8b49. "
            },
            {"02433", "LoginModule \u9810\u8a2d\u70ba JAZNUserManager"},
            {"02434", "\u5b89\u5168\u6027\u6388\u6b0a\u6aa2\u67e5"},
            {"02438",
             "JAAS \u7d44\u614b\u6a94. \u8acb\u6307\u5b9a\u7d44\u614b\u6a94\u540d\u7a31 (\u52a0\u4e0a\u5b8c\u6574\u8def\u5f91)."
            },
            {"02435", "\u8a8d\u8b49\u7684\u4f7f\u7528\u8005\u4e3b\u8981\u89d2\u8272\u540d\u7a31"
            },
            {"02439", "\u5728\u5171\u7f6e\u6a21\u5f0f\u6a21\u64ec\u9060\u7aef\u4f5c\u696d"
            },
            {"33000", "\u627e\u4e0d\u5230\u7d44\u614b\u6a94 {0}"},
            {"33001", "\u5728\u985e\u5225\u8def\u5f91\u4e2d\u627e\u4e0d\u5230\u7d44\u614b\u6a94 {0}"
            },
            {"33002", "\u74b0\u5883\u4e2d\u6c92\u6709\u9023\u7dda\u540d\u7a31"},
            {"33003", "\u672a\u5b9a\u7fa9\u9023\u7dda\u540d\u7a31 {0}"},
            {"33004", "\u5256\u6790\u7d44\u614b\u6a94\u6642\u767c\u751f\u932f\u8aa4"
            },
            {"33005", "\u627e\u4e0d\u5230\u7d44\u614b {0}"},
            {"33006", "\u4e0d\u652f\u63f4\u8cc7\u6599\u4f86\u6e90 {0}"},
            {"33007", "\u7121\u6cd5\u67e5\u8a62\u8cc7\u6599\u4f86\u6e90 {0}"},
            {"33008",
             "\u5c0b\u627e\u61c9\u7528\u7a0b\u5f0f\u76f8\u95dc\u8cc7\u8a0a\u74b0\u5883\u6642\u767c\u751f\u932f\u8aa4"
            },
            {"33020", "\u53d6\u5f97\u76ee\u524d\u7684\u6642\u9593\u767c\u751f\u932f\u8aa4"
            },
            {"33021", "\u7121\u6cd5\u8a8d\u8b49\u4f7f\u7528\u8005 {0}"},
            {"33030", "JAAS \u76f8\u95dc\u8cc7\u8a0a\u74b0\u5883"},
            {"33035",
             "\u76ee\u524d\u7684\u8cc7\u6599\u5217\u81ea\u63d0\u51fa\u4f7f\u7528\u8005\u4ecb\u9762\u5f8c\u5df2\u7d93\u8b8a\u66f4. \u9810\u671f\u7684\u8cc7\u6599\u5217\u7d22\u5f15\u9375\u662f {0}."
            },
            {"12300", "\u7121\u6cd5\u5c07\u7cfb\u7d71\u7279\u6027 {0} \u8a2d\u6210 {1}"
            }
        };


}
