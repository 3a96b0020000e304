/*
 * Models a nested response: an outer wrapper with an int erron, a msg string, an int TotalCount
 * and one DataBean. DataBean holds one product's id, name, description, image string and several
 * int prices, plus three lists. These are PriceListBean rows of string values, ProductOpentionBean
 * groups that each hold ChildOpentionsBean entries, and StypeBean entries that each hold
 * StypeModelBean groups with ChildOpentionsBeanX entries. Every class only stores fields behind
 * getters and setters with no logic, so values go in through setters and come out through getters
 * unchanged.
 */
package com.elbevex.psb2.bean;

import java.io.Serializable;
import java.util.List;

public class PingGuBean implements Serializable {

    /**
     * getErron and setErron keep this exact spelling, so callers must use it as written.
     */
    private int erron;
    private String msg;
    /**
     * Capitalized field name with accessors getTotalCount and setTotalCount. It stays 0 until set
     * and is stored apart from DataBean's lists; nothing in this class keeps the count and the
     * lists consistent.
     */
    private int TotalCount;
    /**
     * A single object here, while the data field of the other response beans is a list. Null until
     * setData runs.
     */
    private DataBean data;

    public int getErron() {
        return erron;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public DataBean getData() {
        return data;
    }

    public void setErron(int erron) {
        this.erron = erron;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One product record. Its int fields read 0 and its list fields read null until their setters
     * run.
     */
    public static class DataBean {

        /**
         * ProductID is an int while the option ids in the nested beans are strings, so comparing
         * them needs a conversion.
         */
        private int ProductID;
        /**
         * Spelled PriductName, and getPriductName and setPriductName match that spelling. Renaming
         * any of the three changes the accessor names that callers use.
         */
        private String PriductName;
        private String ProductDescription;
        private String ProductImg;
        /**
         * Price, Hiprice, LimitPrice and DealavePrice are ints, so they hold whole numbers only. A
         * fractional amount has to be rounded by whoever sets it.
         */
        private int Price;
        private int Hiprice;
        private int LimitPrice;
        private int DealavePrice;
        private int ByCount;
        /**
         * An int whose values this class does not interpret. StypeBean.typeID is a separate int,
         * and nothing here links the two.
         */
        private int Type;
        /**
         * Each of the three lists is stored by reference, so the getter returns the same list
         * object that was set. Changing that list through a getter changes this bean.
         */
        private List<PriceListBean> PriceList;
        private List<ProductOpentionBean> ProductOpention;
        private List<StypeBean> Stype;

        public int getProductID() {
            return ProductID;
        }

        public String getPriductName() {
            return PriductName;
        }

        public String getProductDescription() {
            return ProductDescription;
        }

        public String getProductImg() {
            return ProductImg;
        }

        public int getPrice() {
            return Price;
        }

        public int getHiprice() {
            return Hiprice;
        }

        public int getLimitPrice() {
            return LimitPrice;
        }

        public int getDealavePrice() {
            return DealavePrice;
        }

        public int getByCount() {
            return ByCount;
        }

        public int getType() {
            return Type;
        }

        public List<PriceListBean> getPriceList() {
            return PriceList;
        }

        public List<ProductOpentionBean> getProductOpention() {
            return ProductOpention;
        }

        public List<StypeBean> getStype() {
            return Stype;
        }

        public void setProductID(int ProductID) {
            this.ProductID = ProductID;
        }

        public void setPriductName(String PriductName) {
            this.PriductName = PriductName;
        }

        public void setProductDescription(String ProductDescription) {
            this.ProductDescription = ProductDescription;
        }

        public void setProductImg(String ProductImg) {
            this.ProductImg = ProductImg;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public void setHiprice(int Hiprice) {
            this.Hiprice = Hiprice;
        }

        public void setLimitPrice(int LimitPrice) {
            this.LimitPrice = LimitPrice;
        }

        public void setDealavePrice(int DealavePrice) {
            this.DealavePrice = DealavePrice;
        }

        public void setByCount(int ByCount) {
            this.ByCount = ByCount;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public void setPriceList(List<PriceListBean> PriceList) {
            this.PriceList = PriceList;
        }

        public void setProductOpention(List<ProductOpentionBean> ProductOpention) {
            this.ProductOpention = ProductOpention;
        }

        public void setStype(List<StypeBean> Stype) {
            this.Stype = Stype;
        }

        public static class PriceListBean {

            /**
             * All three values are strings, so sums or comparisons need the caller to parse them
             * first. No format is enforced.
             */
            private String Month;
            private String EveryPrice;
            private String OtherPrice;

            public String getMonth() {
                return Month;
            }

            public String getEveryPrice() {
                return EveryPrice;
            }

            public String getOtherPrice() {
                return OtherPrice;
            }

            public void setMonth(String Month) {
                this.Month = Month;
            }

            public void setEveryPrice(String EveryPrice) {
                this.EveryPrice = EveryPrice;
            }

            public void setOtherPrice(String OtherPrice) {
                this.OtherPrice = OtherPrice;
            }
        }

        /**
         * One group of options: a parent id and name, an IsCheckAll int and its child entries.
         */
        public static class ProductOpentionBean {

            private String FatherOpentionID;
            private String FatherOpentionName;
            /**
             * Stored as an int rather than a boolean. The class attaches no meaning to any value
             * and only keeps it.
             */
            private int IsCheckAll;
            /**
             * Null until setChildOpentions runs. Code that iterates it must handle null as well as
             * an empty list.
             */
            private List<ChildOpentionsBean> ChildOpentions;

            public String getFatherOpentionID() {
                return FatherOpentionID;
            }

            public String getFatherOpentionName() {
                return FatherOpentionName;
            }

            public int getIsCheckAll() {
                return IsCheckAll;
            }

            public List<ChildOpentionsBean> getChildOpentions() {
                return ChildOpentions;
            }

            public void setFatherOpentionID(String FatherOpentionID) {
                this.FatherOpentionID = FatherOpentionID;
            }

            public void setFatherOpentionName(String FatherOpentionName) {
                this.FatherOpentionName = FatherOpentionName;
            }

            public void setIsCheckAll(int IsCheckAll) {
                this.IsCheckAll = IsCheckAll;
            }

            public void setChildOpentions(List<ChildOpentionsBean> ChildOpentions) {
                this.ChildOpentions = ChildOpentions;
            }

            /**
             * Values for one option: id and name strings, int Price and Percent, four image
             * strings img01 to img04, and a title. It has the same field set as
             * ChildOpentionsBeanX, but the two are separate types, so a value of one cannot be
             * passed where the other is expected.
             */
            public static class ChildOpentionsBean {

                private String OpentionID;
                private String OpentionName;
                private int Price;
                /**
                 * An int, so a value such as 12.5 cannot be stored. The class does not check its
                 * range.
                 */
                private int Percent;
                private String img01;
                private String img02;
                private String img03;
                private String img04;
                private String title;

                public String getOpentionID() {
                    return OpentionID;
                }

                public String getOpentionName() {
                    return OpentionName;
                }

                public int getPrice() {
                    return Price;
                }

                public int getPercent() {
                    return Percent;
                }

                public String getImg01() {
                    return img01;
                }

                public String getImg02() {
                    return img02;
                }

                public String getImg03() {
                    return img03;
                }

                public String getImg04() {
                    return img04;
                }

                public String getTitle() {
                    return title;
                }

                public void setOpentionID(String OpentionID) {
                    this.OpentionID = OpentionID;
                }

                public void setOpentionName(String OpentionName) {
                    this.OpentionName = OpentionName;
                }

                public void setPrice(int Price) {
                    this.Price = Price;
                }

                public void setPercent(int Percent) {
                    this.Percent = Percent;
                }

                public void setImg01(String img01) {
                    this.img01 = img01;
                }

                public void setImg02(String img02) {
                    this.img02 = img02;
                }

                public void setImg03(String img03) {
                    this.img03 = img03;
                }

                public void setImg04(String img04) {
                    this.img04 = img04;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

            }
        }

        /**
         * Pairs an int typeID, which stays 0 until set, with a list of StypeModelBean groups.
         */
        public static class StypeBean {

            private int typeID;
            /**
             * Lower-case field name, unlike the capitalized fields of the model it holds. Its
             * accessors are getStypeModel and setStypeModel.
             */
            private List<StypeModelBean> stypeModel;

            public int getTypeID() {
                return typeID;
            }

            public List<StypeModelBean> getStypeModel() {
                return stypeModel;
            }

            public void setTypeID(int typeID) {
                this.typeID = typeID;
            }

            public void setStypeModel(List<StypeModelBean> stypeModel) {
                this.stypeModel = stypeModel;
            }

            /**
             * Same fields and accessors as ProductOpentionBean, but its children are
             * ChildOpentionsBeanX. Code that handles both group kinds must be written once per
             * type or convert between them.
             */
            public static class StypeModelBean {

                private String FatherOpentionID;
                private String FatherOpentionName;
                private int IsCheckAll;
                private List<ChildOpentionsBeanX> ChildOpentions;

                public String getFatherOpentionID() {
                    return FatherOpentionID;
                }

                public String getFatherOpentionName() {
                    return FatherOpentionName;
                }

                public int getIsCheckAll() {
                    return IsCheckAll;
                }

                public List<ChildOpentionsBeanX> getChildOpentions() {
                    return ChildOpentions;
                }

                public void setFatherOpentionID(String FatherOpentionID) {
                    this.FatherOpentionID = FatherOpentionID;
                }

                public void setFatherOpentionName(String FatherOpentionName) {
                    this.FatherOpentionName = FatherOpentionName;
                }

                public void setIsCheckAll(int IsCheckAll) {
                    this.IsCheckAll = IsCheckAll;
                }

                public void setChildOpentions(List<ChildOpentionsBeanX> ChildOpentions) {
                    this.ChildOpentions = ChildOpentions;
                }

                /**
                 * Repeats the fields of ChildOpentionsBean under a different class name. Editing
                 * one class's fields does not change the other, so both must be edited to keep
                 * them alike.
                 */
                public static class ChildOpentionsBeanX {

                    private String OpentionID;
                    private String OpentionName;
                    private int Price;
                    private int Percent;
                    private String img01;
                    private String img02;
                    private String img03;
                    private String img04;
                    /**
                     * Lower-case title and img fields sit beside capitalized ones. Each accessor
                     * follows its own field's spelling, for example getTitle and getOpentionID.
                     */
                    private String title;

                    public String getOpentionID() {
                        return OpentionID;
                    }

                    public String getOpentionName() {
                        return OpentionName;
                    }

                    public int getPrice() {
                        return Price;
                    }

                    public int getPercent() {
                        return Percent;
                    }

                    public String getImg01() {
                        return img01;
                    }

                    public String getImg02() {
                        return img02;
                    }

                    public String getImg03() {
                        return img03;
                    }

                    public String getImg04() {
                        return img04;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setOpentionID(String OpentionID) {
                        this.OpentionID = OpentionID;
                    }

                    public void setOpentionName(String OpentionName) {
                        this.OpentionName = OpentionName;
                    }

                    public void setPrice(int Price) {
                        this.Price = Price;
                    }

                    public void setPercent(int Percent) {
                        this.Percent = Percent;
                    }

                    public void setImg01(String img01) {
                        this.img01 = img01;
                    }

                    public void setImg02(String img02) {
                        this.img02 = img02;
                    }

                    public void setImg03(String img03) {
                        this.img03 = img03;
                    }

                    public void setImg04(String img04) {
                        this.img04 = img04;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }
                }
            }
        }
    }
}
