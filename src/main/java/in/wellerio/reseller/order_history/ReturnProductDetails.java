/*
 * Read-only holder for one product return: the return and order identifiers, dates, product,
 * model, quantity, reason, action, opened flag, comment, customer contact fields and a history
 * list, each exposed through a getter.
 */
package in.wellerio.reseller.order_history;

class ReturnProductDetails
{
    /**
     * Every field, quantity and dates included, is a String, so callers get the text as stored
     * with no parsing or validation.
     */
    private String return_id,order_id,date_ordered,product,model,quantity,date_added,reason,action,opened,comment,lastname,firstname,telephone,email;
    private String histories[];

    public String getModel()
    {
        return model;
    }

    public String getReason()
    {
        return reason;
    }

    public String getLastname()
    {
        return lastname;
    }

    public String getFirstname()
    {
        return firstname;
    }

    public String getOrder_id()
    {
        return order_id;
    }

    public String getDate_ordered()
    {
        return date_ordered;
    }

    public String getProduct()
    {
        return product;
    }

    public String getDate_added()
    {
        return date_added;
    }

    public String getEmail()
    {
        return email;
    }

    public String getReturn_id()
    {
        return return_id;
    }

    public String getAction()
    {
        return action;
    }

    public String getQuantity()
    {
        return quantity;
    }

    /**
     * Returns the array field itself rather than a copy, so writes into it change this object's
     * history list.
     */
    public String[] getHistories()
    {
        return histories;
    }

    public String getComment()
    {
        return comment;
    }

    public String getTelephone()
    {
        return telephone;
    }

    public String getOpened()
    {
        return opened;
    }
}
