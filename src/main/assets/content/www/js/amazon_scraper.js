// Reads the product page that is open and returns the fields of the add-to-cart dialog.
function amazonScraper() {
    function text(selector) {
        var el = document.querySelector(selector);
        return el ? el.textContent.replace(/\s+/g, " ").trim() : "";
    }

    var priceText = text("#corePrice_feature_div .a-offscreen") || text("#priceblock_ourprice") ||
        text(".a-price .a-offscreen");
    var price = /^([^\d\s.,]*)\s*([\d.,]+)/.exec(priceText) || ["", "", ""];

    var quantity = document.querySelector("#quantity");
    var delivery = document.querySelector("[data-csa-c-delivery-price]");

    return {
        description: text("#productTitle"),
        sizeVal: text("#variation_size_name .selection"),
        colourVal: text("#variation_color_name .selection"),
        quantity: quantity ? quantity.value : "",
        price: price[2],
        currency: price[1],
        shipping: delivery ? delivery.getAttribute("data-csa-c-delivery-price") : ""
    };
}
