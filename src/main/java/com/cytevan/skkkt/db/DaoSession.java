/*
 * Holds one session's two DAOs: it copies each registered config out of the master's map, gives
 * the copy the requested identity scope and builds the DAO on it. The master must have registered
 * GoodsKeyBeanDao and SystemMsgDao first, or the map lookups return null.
 */
package com.cytevan.skkkt.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig goodsKeyBeanDaoConfig;
    private final DaoConfig systemMsgDaoConfig;

    private final GoodsKeyBeanDao goodsKeyBeanDao;
    private final SystemMsgDao systemMsgDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that the identity scope set next belongs to this session only and is not
        // shared through the master's map.
        goodsKeyBeanDaoConfig = daoConfigMap.get(GoodsKeyBeanDao.class).clone();
        goodsKeyBeanDaoConfig.initIdentityScope(type);

        systemMsgDaoConfig = daoConfigMap.get(SystemMsgDao.class).clone();
        systemMsgDaoConfig.initIdentityScope(type);

        goodsKeyBeanDao = new GoodsKeyBeanDao(goodsKeyBeanDaoConfig, this);
        systemMsgDao = new SystemMsgDao(systemMsgDaoConfig, this);

        // Registering by entity class lets the inherited generic insert and load methods find the
        // right DAO for an object.
        registerDao(GoodsKeyBean.class, goodsKeyBeanDao);
        registerDao(SystemMsg.class, systemMsgDao);
    }

    public GoodsKeyBeanDao getGoodsKeyBeanDao() {
        return goodsKeyBeanDao;
    }

    public SystemMsgDao getSystemMsgDao() {
        return systemMsgDao;
    }

}
