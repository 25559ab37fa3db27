/*
 * Two-level category tree: each DataBean holds its id, name and a list of ChildrenBean, and each
 * child carries its own id, a parent id and a name.
 */
package cn.prirotec.hotel.bean.fuwu;

import java.util.List;

/**
 * The outer class has no fields; the data lives only in the nested types.
 */
public class ServiceCategoryBean {

    public static class DataBean {
        private String categoryId;
        private String name;
        private List<ChildrenBean> children;

        public String getCategoryId() {
            return categoryId;
        }

        public String getName() {
            return name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean {
            private String categoryId;
            private String parentId;
            private String name;

            public String getCategoryId() {
                return categoryId;
            }

            public String getParentId() {
                return parentId;
            }

            public String getName() {
                return name;
            }
        }
    }
}
