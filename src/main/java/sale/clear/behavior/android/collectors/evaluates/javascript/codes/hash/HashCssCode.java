/*
 * Builds a JavaScript probe that measures how the engine lays out and transforms text. getCssHash
 * creates seven hidden divs and fills each with the same HTML snippet of mixed-script text. Each
 * div gets its own mix of transforms, transform origins, fractional offsets, margins, padding and
 * font sizes, and is appended to document.body. The probe then reads the first client rectangle of
 * each div and flattens all the coordinates into one comma-separated string, so small differences
 * in rounding, font metrics or matrix math change the result.
 */
package sale.clear.behavior.android.collectors.evaluates.javascript.codes.hash;

import sale.clear.behavior.android.collectors.evaluates.javascript.codes.EvaluateJSCode;

/**
 * getCssHash calls getElement1 to getElement7 and getDivIDName before their declarations appear.
 * This works because JavaScript hoists function declarations to the top of the enclosing function,
 * so the declarations placed after the return are still created. Each getElementN builds a new div
 * with id 'hashrect' plus its number, sets visibility hidden so the div keeps a layout box without
 * being seen, and sets zIndex -100. The divs stay in the document after the call, so running the
 * script again adds seven more with the same ids.
 */
public class HashCssCode extends EvaluateJSCode {

	/**
	 * getValues loops with for...in over the DOMRect, which yields its enumerable members in the
	 * browser's own order rather than in the order of monitoredProperties. It keeps only the eight
	 * listed names, dropping members such as toJSON. Its array becomes text through toString, and
	 * the outer result.toString() joins the seven strings with commas, so the output is one flat
	 * list with eight numbers per element. If a div has no client rects, getClientRects()[0] is
	 * undefined, for...in runs no iterations, and that element contributes an empty string.
	 */
	@Override
	protected String getFunctionCode() {
		return "function getCssHash() {" +
				"let text = '<h1>Cwm fjordbank glyphs vext quiz \\uD83D\\uDE03 \\uD83B\\uDE0A \\u196A \\u4DE7 Jock nymphs ' +" +
				"'blitz</h1>\\uD83D\\uDE03 \\uD83B\\uDE0A \\u196A \\u4DE7 usdf \\uD83D\\uDE03 \\uD83B\\uDE0A \\u196A \\u4DE7  nmv <b>asd<i>\\uD83D\\uDE03 \\uD83B\\uDE0A \\u196A \\u4DE7 asd</i></b>';" +
				"    let elements = [" +
				"        getElement1(getDivIDName(1), text)," +
				"        getElement2(getDivIDName(2), text)," +
				"        getElement3(getDivIDName(3), text)," +
				"        getElement4(getDivIDName(4), text)," +
				"        getElement5(getDivIDName(5), text)," +
				"        getElement6(getDivIDName(6), text)," +
				"        getElement7(getDivIDName(7), text)" +
				"    ];" +
				"    let result = [];" +
				"    for (let index in elements) {" +
				"        let clientRect = elements[index].getClientRects()[0];" +
				"        result.push(getValues(clientRect));" +
				"    }" +
				"    return result.toString();" +

				"    function getDivIDName(number) {" +
				"        return 'hashrect' + number;" +
				"    }" +

				"    function getValues(rect) {" +
				"        let monitoredProperties = [\"x\", \"y\", \"width\", \"height\", \"top\", \"right\", \"bottom\", \"left\"];" +
				"        let result = [];" +
				"        for (let propertyName in rect) {" +
				"            if (monitoredProperties.includes(propertyName)) {" +
				"                result.push(rect[propertyName]);" +
				"            }" +
				"        }" +
				"        return result.toString();" +
				"    }" +

				"    function getElement7(id, text) {" +
				"        let transformStyle = 'matrix(13.86454545454545351, 33.94585445457, -0.7543543987, 1.8897987978423, 312.321327777555, 231.234867541235458)';" +
				"        let transformOrigin = '0.1px 0.2px 0.3px';" +
				"        let elem = document.createElement('div');" +
				"        elem.setAttribute('id', id);" +
				"        elem.style.position = 'absolute';" +
				"        elem.style.left = '1.1787563px';" +
				"        elem.style.top = '5.1948774px';" +
				"        elem.style.zIndex = '-100';" +
				"        elem.style.fontSize = '1.12334242343234324213rem';" +
				"        elem.style.marginLeft = '1.220986787629292px';" +
				"        elem.style.marginRight = '2.1903486787688342rem';" +
				"        elem.style.marginTop = '1.3233224px';" +
				"        elem.style.padding = '1.2432432222px 3.34343223232332rem 4.453434343434px 3.99878px';" +
				"        elem.style.visibility = 'hidden';" +
				"        elem.style.transformOrigin = transformOrigin;" +
				"        elem.style.webkitTransformOrigin = transformOrigin;" +
				"        elem.style.webkitTransform = transformStyle;" +
				"        elem.style.transform = transformStyle;" +
				"        elem.innerHTML = text;" +
				"        document.body.appendChild(elem);" +
				"        return elem;" +
				"    }" +

				"    function getElement6(id, text) {" +
				"        let transformStyle = 'skewY(1.99876354987654097645086543717575568rad)';" +
				"        let transformOrigin = '0.1768px 0.2453px 0.3876876px';" +
				"        let elem = document.createElement('div');" +
				"        elem.setAttribute('id', id);" +
				"        elem.style.left = '1.1787563px';" +
				"        elem.style.top = '5.145t45948774pt';" +
				"        elem.style.zIndex = '-100';" +
				"        elem.style.fontSize = '1.12334242343234324213rem';" +
				"        elem.style.marginLeft = '1.220986787629292px';" +
				"        elem.style.marginRight = '2.1903486787688342rem';" +
				"        elem.style.marginTop = '13.3233209540864524rem';" +
				"        elem.style.padding = '1.2432432222px 3.34343223232332rem 4.453434343434px 3.99878px';" +
				"        elem.style.visibility = 'hidden';" +
				"        elem.style.transformOrigin = transformOrigin;" +
				"        elem.style.webkitTransformOrigin = transformOrigin;" +
				"        elem.style.webkitTransform = transformStyle;" +
				"        elem.style.transform = transformStyle;" +
				"        elem.innerHTML = text;" +
				"        document.body.appendChild(elem);" +
				"        return elem;" +
				"    }" +

				"    function getElement5(id, text) {" +
				"        let transformStyle = 'skewY(26.17575568deg)';" +
				"        let transformOrigin = '0.1768px 0.2453px 0.3876876px';" +
				"        let elem = document.createElement('div');" +
				"        elem.setAttribute('id', id);" +
				"        elem.style.left = '1.1787563px';" +
				"        elem.style.top = '5.145t45948774pt';" +
				"        elem.style.zIndex = '-100';" +
				"        elem.style.fontSize = '1.12334242343234324213rem';" +
				"        elem.style.marginLeft = '1.220986787629292px';" +
				"        elem.style.marginRight = '2.1903486787688342rem';" +
				"        elem.style.marginTop = '1.3233224px';" +
				"        elem.style.padding = '1.2432432222px 3.34343223232332rem 4.453434343434px 3.99878px';" +
				"        elem.style.visibility = 'hidden';" +
				"        elem.style.transformOrigin = transformOrigin;" +
				"        elem.style.webkitTransformOrigin = transformOrigin;" +
				"        elem.style.webkitTransform = transformStyle;" +
				"        elem.style.transform = transformStyle;" +
				"        elem.innerHTML = text;" +
				"        document.body.appendChild(elem);" +
				"        return elem;" +
				"    }" +

				"    function getElement4(id, text) {" +
				"        let transformStyle = 'matrix(0.86454545454545351, 1.94585445457, -0.7543543987, 0.8897987978423, 150, 123.234867541235458)';" +
				"        let transformOrigin = '0.1px 0.2px 0.3px';" +
				"        let elem = document.createElement('div');" +
				"        elem.setAttribute('id', id);" +
				"        elem.style.position = 'absolute';" +
				"        elem.style.left = '1.1787563px';" +
				"        elem.style.top = '5.1948774px';" +
				"        elem.style.zIndex = '-100';" +
				"        elem.style.fontSize = '1.12334242343234324213rem';" +
				"        elem.style.marginLeft = '1.220986787629292px';" +
				"        elem.style.marginRight = '2.1903486787688342rem';" +
				"        elem.style.marginTop = '1.3233224px';" +
				"        elem.style.padding = '1.2432432222px 3.34343223232332rem 4.453434343434px 3.99878px';" +
				"        elem.style.visibility = 'hidden';" +
				"        elem.style.transformOrigin = transformOrigin;" +
				"        elem.style.webkitTransformOrigin = transformOrigin;" +
				"        elem.style.webkitTransform = transformStyle;" +
				"        elem.style.transform = transformStyle;" +
				"        elem.innerHTML = text;" +
				"        document.body.appendChild(elem);" +
				"        return elem;" +
				"    }" +

				"    function getElement3(id, text) {" +
				"        let transformStyle = 'perspective(133334590) translateZ(2231.5px) translateY(2231.5px);';" +
				"        let transformOrigin = '0.1px 0.7px 0.3px';" +
				"        let elem = document.createElement('div');" +
				"        elem.setAttribute('id', id);" +
				"        elem.style.transform = transformStyle;" +
				"        elem.style.webkitTransform = transformStyle;" +
				"        elem.style.transformOrigin = transformOrigin;" +
				"        elem.style.webkitTransformOrigin = transformOrigin;" +
				"        elem.style.left = '6.154654654654654pt';" +
				"        elem.style.top = '10.1645654645pt';" +
				"        elem.style.zIndex = '-100';" +
				"        elem.style.fontSize = '21.1323432432423px';" +
				"        elem.style.position = 'absolute';" +
				"        elem.style.border = 'solid 5.432432432342px';" +
				"        elem.style.marginLeft = '12.8786546459870322575rem';" +
				"        elem.style.visibility = 'hidden';" +
				"        elem.innerHTML = text;" +
				"        document.body.appendChild(elem);" +
				"        return elem;" +
				"    }" +

				"    function getElement2(id, text) {" +
				"        let transformStyle = 'scale(100000000000000000000008888889999999.99, 1.99) perspective(13772px)';" +
				"        let transformOrigin = '2px 0.1px 0.243243243" +
				"423px';" +
				"        let elem = document.createElement('div');" +
				"        elem.setAttribute('id', id);" +
				"        elem.style.transform = transformStyle;" +
				"        elem.style.webkitTransform = transformStyle;" +
				"        elem.style.transformOrigin = transformOrigin;" +
				"        elem.style.webkitTransformOrigin = transformOrigin;" +
				"        elem.style.left = '4.1123124352543534px';" +
				"        elem.style.top = '2.534543545431px';" +
				"        elem.style.zIndex = '-100';" +
				"        elem.style.fontSize = '11.13232323232323232323232323px';" +
				"        elem.style.visibility = 'hidden';" +
				"        elem.style.position = 'absolute';" +
				"        elem.innerHTML = text;" +
				"        document.body.appendChild(elem);" +
				"        return elem;" +
				"    }" +

				"    function getElement1(id, text) {" +
				"        let transformStyle = 'scale(1.01123) matrix3d(0.251106, 0.0131141, 0, -0.000109893, -0.03807" +
				"97, 0.349552, 0, 7.97469e-06, 0, 0, 1, 0, 575, 88, 0, 1)';" +
				"        let transformOrigin = '0.1px 0.2px 0.3px';" +
				"        let elem = document.createElement('div');" +
				"        elem.setAttribute('id', id);" +
				"        elem.style.position = 'absolute';" +
				"        elem.style.left = '3.42344234321px';" +
				"        elem.style.top = '2.34232341px';" +
				"        elem.style.zIndex = '-100';" +
				"        elem.style.fontSize = '21.142334234223423px';" +
				"        elem.style.visibility = 'hidden';" +
				"        elem.style.transformOrigin = transformOrigin;" +
				"        elem.style.webkitTransformOrigin = transformOrigin;" +
				"        elem.style.webkitTransform = transformStyle;" +
				"        elem.style.transform = transformStyle;" +
				"        elem.innerHTML = text;" +
				"        document.body.appendChild(elem);" +
				"        return elem;" +
				"    }" +
				"}" +
				"\t" +
				"return getCssHash();";
	}
}
