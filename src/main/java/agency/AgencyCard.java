package agency;

/** The travel agency's card as its screen shows it. */
public class AgencyCard {
    public String name;
    public String address;
    public String phone;
    public String mail;
    public String website;
    public String logoUrl;
}
