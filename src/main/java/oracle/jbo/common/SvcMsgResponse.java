/*
 * Defines the integer codes that label a service-message response, and a base response that pairs
 * one such code with a name. Subclasses pass their code to this constructor, either a fixed one
 * such as RES_NAVIGATED or RES_EXCEPTION, or one supplied by their caller. The codes fall into two
 * blocks: result codes from 0x1001 to 0x10DA, and a reference block from 0x10E0 to 0x10FF.
 * isReference tests a response's code against the reference block, so where a new code is placed
 * decides how every response carrying it is classified.
 */
package oracle.jbo.common;

import oracle.svcmsg.Response;

public class SvcMsgResponse implements Response
{
	/**
	 * Pins the serialization version of this class; changing it makes objects serialized with the
	 * old value fail to deserialize.
	 */
	static final long serialVersionUID = 4889689643297071948L;
    /**
     * Result codes: each is a distinct value from 0x1001 to 0x10DA, with gaps between some of
     * them, and all lie below RES_REF_OBJECT_BEGIN, so isReference returns false for every one; a
     * new result code must also stay below 0x10E0 or it will be treated as a reference.
     */
    public static final int RES_RANGE_REFRESHED       = 0x1001;
    public static final int RES_RANGE_SCROLLED        = 0x1002;
    public static final int RES_NAVIGATED             = 0x1003;
    public static final int RES_ITERATOR_RESET        = 0x1004;
    public static final int RES_ITERATOR_CLOSED       = 0x1005;
    public static final int RES_FIRST                 = 0x1009;
    public static final int RES_PREVIOUS              = 0x100A;
    public static final int RES_NEXT                  = 0x100B;
    public static final int RES_LAST                  = 0x100C;
    public static final int RES_SET_CURRENT_ROW_AT_RANGE_INDEX = 0x100D;
    public static final int RES_SET_CURRENT_ROW       = 0x100E;
    public static final int RES_GET_CURRENT_ROW       = 0x100F;
    public static final int RES_GET_ROW_FROM_HANDLE   = 0x1010;
    public static final int RES_NEXT_RANGE_SET        = 0x1011;
    public static final int RES_PREVIOUS_RANGE_SET    = 0x1012;
    public static final int RES_RESET                 = 0x1013;
    public static final int RES_REFRESH_CACHE         = 0x1014;
    public static final int RES_ROW_COUNT_IN_RANGE    = 0x1016;
    public static final int RES_GET_RANGE_START       = 0x1017;
    public static final int RES_HAS_MORE_ROWS         = 0x1018;
    public static final int RES_IS_RANGE_AT           = 0x1019;
    public static final int RES_SCROLL                = 0x101A;
    public static final int RES_ROW_COUNT             = 0x101B;
    public static final int RES_FETCHED_ROW_COUNT     = 0x101C;
    public static final int RES_GET_ITER_MODE         = 0x101E;
    public static final int RES_GET_ROW_BY_KEY        = 0x1021;
    public static final int RES_FIND_BY_KEY           = 0x1022;
    public static final int RES_FIND_BY_ENTITY        = 0x1023;
    public static final int RES_IS_ATTR_UPDATEABLE    = 0x1024;
    public static final int RES_CREATE_ROW            = 0x1025;
    public static final int RES_CREATE_AND_INIT_ROW   = 0x1026;
    public static final int RES_READ_LOB              = 0x1029;
    public static final int RES_WRITE_ROW_XML         = 0x102C;
    public static final int RES_WRITE_ROW_XML_WITH_MAP= 0x102D;
    public static final int RES_GET_ROW_VALIDATION    = 0x102E;
    public static final int RES_IS_EXECUTED           = 0x1036;
    public static final int RES_GET_ESTIMATED_ROW_COUNT = 0x1037;
    public static final int RES_IS_FETCH_COMPLETE     = 0x1038;
    public static final int RES_GET_WHERE_CLAUSE_PARAMS = 0x103B;
    public static final int RES_WRITE_ROWSET_XML      = 0x1041;
    public static final int RES_WRITE_ROWSET_XML_WITH_MAP = 0x1042;
    public static final int RES_GET_ACCESS_MODE       = 0x1043;
    public static final int RES_SET_ACCESS_MODE       = 0x1044;
    public static final int RES_ROWSET_CLOSED         = 0x1045;
    public static final int RES_MAX_FETCH_SIZE_EXCEEDED = 0x1050;
    public static final int RES_VIEW_OBJECT_CLOSED    = 0x1051;
    public static final int RES_GET_QUERY             = 0x1055;
    public static final int RES_GET_WHERE_CLAUSE      = 0x1056;
    public static final int RES_GET_ORDER_BY_CLAUSE   = 0x1059;
    public static final int RES_GET_ATTRIBUTE_DEF_INFO= 0x105B;
    public static final int RES_ADD_DYNAMIC_ATTR      = 0x105C;
    public static final int RES_GET_ATTR_INDICES_FOR_ENTITY_ATTR = 0x105D;
    public static final int RES_GET_MAX_FETCH_SIZE    = 0x1060;
    public static final int RES_GET_QUERY_OPTIMIZER_HINT = 0x1062;
    public static final int RES_FIND_VIEW_LINK_ACCESSOR = 0x1064;
    public static final int RES_GET_VIEW_CRITERIA       = 0x1065;
    public static final int RES_DETAIL_ROWSET         = 0x1066;
    public static final int RES_REFRESH_DM_MARKER     = 0x1067;
    public static final int RES_END_EXECUTE_MARKER    = 0x1068;
    public static final int RES_APP_MOD_NAMES         = 0x1070;
    public static final int RES_VIEW_OBJECT_NAMES     = 0x1071;
    public static final int RES_VIEW_LINK_NAMES       = 0x1072;
    public static final int RES_PACKAGE_NAMES         = 0x1073;
    public static final int RES_APP_MOD_DEF_NAMES     = 0x1074;
    public static final int RES_ALL_APP_MOD_DEF_NAMES = 0x1075;
    public static final int RES_ENTITY_DEF_NAMES      = 0x1076;
    public static final int RES_ALL_ENTITY_DEF_NAMES  = 0x1077;
    public static final int RES_VIEW_DEF_NAMES        = 0x1078;
    public static final int RES_ALL_VIEW_DEF_NAMES    = 0x1079;
    public static final int RES_ENTITY_ASSOC_DEF_NAMES = 0x107A;
    public static final int RES_ALL_ENTITY_ASSOC_DEF_NAMES = 0x107B;
    public static final int RES_VIEW_LINK_DEF_NAMES   = 0x107C;
    public static final int RES_ALL_VIEW_LINK_DEF_NAMES = 0x107D;
    public static final int RES_APP_MOD_CLOSED        = 0x107E;
    public static final int RES_FIND_VIEW_OBJECT_USING_ENTITY = 0x108B;
    public static final int RES_METHOD_CALL_RETURN    = 0x108C; // deliver result of the method call
    public static final int RES_TRANSFORM_EXCEPTION_PARAMS = 0x108E;
    public static final int RES_SYNC_WORKING_SET      = 0x108F;
    public static final int RES_GET_VERSION           = 0x1090;
    public static final int RES_GET_LOCALE            = 0x1091;
    public static final int RES_GET_STYLES            = 0x1093;
    public static final int RES_GET_PROPERTIES        = 0x1095;
    public static final int RES_REFRESH_PROPERTY      = 0x1096;
    public static final int RES_GET_VO_PROPERTIES     = 0x1098;
    public static final int RES_REFRESH_VO_PROPERTY   = 0x109A;
    public static final int RES_GET_VO_ATTR_PROPERTIES= 0x109B;
    public static final int RES_FETCH_ATTR_PROPS      = 0x109C;
    public static final int RES_GET_DOMAIN_VALUE      = 0x109D;
    public static final int RES_INVOKE_DOMAIN_METHOD  = 0x109E;
    public static final int RES_MARSHALLED_DOMAIN_VALUE = 0x109F;
    public static final int RES_SERIALIZED_DOMAIN_VALUE = 0x10A0;
    public static final int RES_RESERVE_PASSIVATION_ID = 0x10A1;
    public static final int RES_PASSIVATE_STATE_WITH_ID = 0x10A2;
    public static final int RES_PASSIVATE_STATE       = 0x10A3;
    public static final int RES_ACTIVATE_STATE_WITH_INFO  = 0x10A4;
    public static final int RES_PASSIVATE_STATE_2     = 0x10A5;
    public static final int RES_PASSIVATE_STATE_WITH_ID_2 = 0x10A6;
    public static final int RES_ACTIVATE_STATE_2      = 0x10A7;
	public static final int RES_GET_MOST_RECENT_STACK_ID = 0x10A8;
    public static final int RES_RESERVE_SNAPSHOT_ID   = 0x10A9;
    public static final int RES_JAAS_USER_ROLES       = 0x10AA;
    public static final int RES_PASSIVATE_STATE_FOR_UNDO = 0x10AB;
    public static final int RES_ACTIVATE_STATE_FOR_UNDO = 0x10AC;
    public static final int RES_IS_VALID_ID_FOR_UNDO  = 0x10AD;
    public static final int RES_FINISH_SYNC_WORKING_SET = 0x10AE;
    public static final int RES_SNAP_ID               = 0x10B0;
    public static final int RES_IS_TRANS_DIRTY = 0x10B5;
    public static final int RES_EXECUTE_COMMAND = 0x10B6;
    public static final int RES_DUMP_QUERY_RESULT = 0x10B7;

    public static final int RES_IS_CONNECTED = 0x10C3;
    public static final int RES_GET_CONNECTION_MD = 0x10C4;
    public static final int RES_GET_LOCKING_MODE = 0x10C5;
    public static final int RES_IS_BUNDLED_EXC_MODE = 0x10C7;
    public static final int RES_IS_CLEAR_CACHE_ON_COMMIT = 0x10C9;
    public static final int RES_IS_CLEAR_CACHE_ON_ROLLBACK = 0x10CB;
    public static final int RES_TRANS_POST_GET_ATTR = 0x10D1;

    public static final int RES_DO_POOL_MESSAGE = 0x10D2;

    public static final int RES_TRANS_COMMITTED = 0x10D8;
    public static final int RES_TRANS_ROLLED_BACK = 0x10D9;
    public static final int RES_VIEW_CACHE_CLEARED = 0x10DA;

    /**
     * Start of the reference block; the codes below are built as offsets from it, so moving this
     * value moves the whole block while keeping each offset.
     */
    public static final int RES_REF_OBJECT_BEGIN      = 0x10E0;
    /**
     * Offset 0: the block start is itself a valid reference code, since the lower bound in
     * isReference is inclusive.
     */
    public static final int RES_REF_OBJECT            = RES_REF_OBJECT_BEGIN;
    public static final int RES_REF_OBJ_ARRAY         = RES_REF_OBJECT_BEGIN + 1;
    /**
     * Although it stands for a null result, RES_NULL (0x10E0 + 2 = 0x10E2) lies inside the block,
     * so isReference returns true for it.
     */
    public static final int RES_NULL                  = RES_REF_OBJECT_BEGIN + 2;
    public static final int RES_ROW_SET_ITERATOR      = RES_REF_OBJECT_BEGIN + 3;
    public static final int RES_ROW_SET               = RES_REF_OBJECT_BEGIN + 4;
    public static final int RES_VIEW_OBJECT           = RES_REF_OBJECT_BEGIN + 5;
    public static final int RES_VIEW_LINK             = RES_REF_OBJECT_BEGIN + 6;
    public static final int RES_COMPONENT_OBJECT      = RES_REF_OBJECT_BEGIN + 7;
    public static final int RES_APPLICATION_MODULE    = RES_REF_OBJECT_BEGIN + 8;
    public static final int RES_ROW                   = RES_REF_OBJECT_BEGIN + 9;
    public static final int RES_LOB_DOMAIN            = RES_REF_OBJECT_BEGIN + 10;
    public static final int RES_BEGIN_DETAIL_ROWSETS  = RES_REF_OBJECT_BEGIN + 11;
    public static final int RES_END_DETAIL_ROWSETS    = RES_REF_OBJECT_BEGIN + 12;
    public static final int RES_VIEW_DEF              = RES_REF_OBJECT_BEGIN + 13;
    /**
     * Offsets 14 and 15 have no named code; this one is offset 16, that is 0x10E0 + 16 = 0x10F0.
     */
    public static final int RES_WORKING_SET_RSI       = RES_REF_OBJECT_BEGIN + 16;
    public static final int RES_EXCEPTION             = RES_REF_OBJECT_BEGIN + 17;
    public static final int RES_EVENT                 = RES_REF_OBJECT_BEGIN + 18;
    public static final int RES_REF_REMOTE_SERVER_AM  = RES_REF_OBJECT_BEGIN + 19;
    public static final int RES_REF_FOR_ACTIVATE      = RES_REF_OBJECT_BEGIN + 20;
    /**
     * Inclusive upper bound of the reference block, 0x10E0 + 31 = 0x10FF; offsets 21 to 31 have no
     * named code but still count as references, and any code placed past this bound will not.
     */
    public static final int RES_REF_OBJECT_END        = RES_REF_OBJECT_BEGIN + 31;

    /**
     * The response code; the constructor stores any int without checking it against the constants
     * above.
     */
    private int mOperation;
    /**
     * Name given by the creator; stored and returned unchanged, with no null check.
     */
    private String mName;

    /**
     * Both values are kept as given, and since there is no setter the code chosen here decides the
     * result of isReference for the object's whole life.
     */
    public SvcMsgResponse(int operation, String name)
    {
        mOperation = operation;
        mName = name;
    }

    /**
     * Returns the code given at construction; no method here changes it afterwards, and the field
     * is private to this class.
     */
    public int getOperation()
    {
        return mOperation;
    }

    public String getName()
    {
        return mName;
    }

    /**
     * True only when the code lies within 0x10E0..0x10FF inclusive: RES_ROW is 0x10E0 + 9 =
     * 0x10E9, inside the block, so it returns true; RES_EXCEPTION is 0x10E0 + 17 = 0x10F1 and also
     * returns true; RES_NAVIGATED is 0x1003, below the block, so it returns false.
     */
    public boolean isReference()
    {
        return (mOperation >= RES_REF_OBJECT_BEGIN && mOperation <= RES_REF_OBJECT_END);
    }
}
